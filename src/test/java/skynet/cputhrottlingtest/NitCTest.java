/*
 * Checks NitC's native pass against NitJava's and checks the stop of one slot, using the numbers
 * NitJavaTest.postavi puts into Test.
 */
package skynet.cputhrottlingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NitCTest {

    @After
    public void zaustavi() {
        // Ends the loop of any NitC left running and stops the pass in slot 7, the slot the second
        // test uses.
        Test.testRadi = false;
        NitC.StopSve7o();
    }

    @org.junit.Test
    public void istiRezultatKaoJava() {
        NitJavaTest.postavi(1234, 2, 3, 4, 5, 6, 7);
        // Neither NitC is started, so its slot stays 0. pusti(0) clears any stop flag left on slot
        // 0, so the native passes run.
        NitC.pusti(0);
        for (int prvi = 0; prvi < 6; prvi++) {
            for (int drugi = 0; drugi < 6; drugi++) {
                if (prvi != drugi) {
                    assertEquals(new NitJava(prvi, drugi, 0).prolaz(), new NitC(prvi, drugi, 0).prolaz());
                }
            }
        }
    }

    @org.junit.Test
    public void stopZaustavljaProlazUSvomSlotu() throws InterruptedException {
        // Eight numbers: a pass that would not end for hours.
        NitJavaTest.postavi(1234, 1, 2, 3, 4, 5, 6, 7, 8);
        // Slots 0 to 6 are taken, so the new thread's scan stops at 7. kojiPritisakNaStart matches
        // its proveraKojeNiti, so its loop runs.
        Arrays.fill(NitC.kojaRadi, 0, 7, false);
        Arrays.fill(NitC.kojaRadi, 7, 40, true);
        Test.brojProlaza = 0;
        Test.kojiPritisakNaStart = 7;
        Test.testRadi = true;
        NitC nit = new NitC(0, 1, 7);
        nit.start();
        Thread.sleep(300);
        assertFalse(NitC.kojaRadi[7]);
        // Stopping another slot leaves the thread running. Stopping slot 7 makes its pass return
        // NEMA, so run ends with no pass counted.
        NitC.StopSve6o();
        nit.join(300);
        assertTrue(nit.isAlive());

        NitC.StopSve7o();
        nit.join(300);
        assertFalse(nit.isAlive());
        assertEquals(0, Test.brojProlaza);

        // A thread that takes slot 7 after the stop runs normally.
        NitJavaTest.postavi(1234, 2, 3, 4, 5, 6, 7);
        NitC.kojaRadi[7] = true;
        nit = new NitC(0, 1, 7);
        nit.start();
        for (int k = 0; k < 200 && Test.brojProlaza == 0; k++) {
            Thread.sleep(10);
        }
        assertTrue(Test.brojProlaza > 0);
    }
}
