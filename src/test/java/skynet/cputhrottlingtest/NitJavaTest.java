/*
 * Checks single NitJava passes against hand-worked cases and checks that the run loop notices
 * results changing between passes.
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
public class NitJavaTest {

    /**
     * Copies the numbers to the start of Test.a and sets their count and the target, so Test.a
     * must be at least as long as the list.
     */
    static void postavi(int trazeniBroj, int... brojevi) {
        Test.trazeniBroj = trazeniBroj;
        Test.brojBrojeva = brojevi.length;
        System.arraycopy(brojevi, 0, Test.a, 0, brojevi.length);
    }

    @After
    public void zaustavi() {
        Test.testRadi = false;
    }

    @org.junit.Test
    public void prolazPoRuci() {
        // With 6 and 3 the pass reaches 9, 3, 18 and 2, and 2 equals the target.
        postavi(2, 6, 3);
        assertEquals(2, new NitJava(0, 1, 0).prolaz());
        // 3 − 6 is not positive and 3 ÷ 6 is not exact: only 9 and 18 are reached.
        assertEquals(9, new NitJava(1, 0, 0).prolaz());

        // Out of reach: (1 + 2) × 3 = 9 is the most these numbers give.
        postavi(100, 1, 2, 3);
        assertEquals(9, new NitJava(0, 1, 0).prolaz());

        // 2 × (3 + 4) = 14 needs 3 + 4 first, so a pass that begins with 2 and 3 ends at 2 × 3 + 4.
        postavi(14, 2, 3, 4);
        assertEquals(10, new NitJava(0, 1, 0).prolaz());
        assertEquals(14, new NitJava(1, 2, 0).prolaz());
    }

    @org.junit.Test
    public void promenjenPonovljenProlazJeProblem() throws InterruptedException {
        postavi(1234, 2, 3, 4, 5, 6, 7);
        // One pass on these numbers, run on this thread, gives the result every pass of the worker
        // must repeat.
        int ocekivan = new NitJava(0, 1, 0).prolaz();
        Test.brojProlaza = 0;
        // Starting far from 1234 lets the worker's first result replace it.
        Test.najblizeResenje = -1000000;
        Test.problem = false;
        Test.kojiPritisakNaStart = 5;
        Test.testRadi = true;
        NitJava nit = new NitJava(0, 1, 5);
        nit.start();
        for (int k = 0; k < 200 && Test.brojProlaza < 2; k++) {
            Thread.sleep(10);
        }
        assertFalse(Test.problem);
        assertEquals(ocekivan, Test.najblizeResenje);

        // Setting all six numbers to 1 changes the pass's result, which the worker then reports
        // through Test.problem.
        Arrays.fill(Test.a, 0, 6, 1);
        for (int k = 0; k < 200 && !Test.problem; k++) {
            Thread.sleep(10);
        }
        assertTrue(Test.problem);
        Test.testRadi = false;
        nit.join(1000);
        assertFalse(nit.isAlive());
    }
}
