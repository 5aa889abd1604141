/*
 * Drives MainActivity and Test together under Robolectric and checks what their screens show and
 * how the benchmark's worker threads start and stop. Each test starts from a freshly built main
 * screen with the static options cleared. It reaches Test through otvoriTest, as the button would,
 * and polls with cekaj, which idles the main looper so that work posted from other threads reaches
 * the views. Both activities keep their state in static fields that every test shares, so the
 * teardown clears the run flags and waits until no other thread is left in the app's code.
 */
package skynet.cputhrottlingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the main screen and of the benchmark screen, through both activities. */
@RunWith(RobolectricTestRunner.class)
public class EkraniTest {

    /** The rows' names and their points on Test's screen. */
    static final int[] REDOVI = {R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
    static final int[] BODOVI = {R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10};

    private MainActivity glavni;

    @Before
    public void glavniEkran() {
        // onCreate reads cpuMonitor and drziUkljucenEkran to set its checkboxes, and may start the
        // monitor, so both are cleared before the activity is built. prviPutOtvorena goes back to
        // true because ponovoOtvorenTestCrtaRezultate sets it to false.
        Test.prviPutOtvorena = true;
        MainActivity.cpuMonitor = false;
        MainActivity.drziUkljucenEkran = false;
        glavni = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void zaustavi() throws InterruptedException {
        // These flags end the worker loops, since NitJava.run checks testRadi and
        // kojiPritisakNaStart, and they end the monitor loop. The assertion fails the test if app
        // code still runs after 3 seconds, because such a thread would change statics that the
        // next test reads.
        Test.radi = false;
        Test.testRadi = false;
        Test.kojiPritisakNaStart = 0;
        MainActivity.monitirRadi = false;
        assertTrue(cekaj(() -> !nitiAplikacije(), 3000));
    }

    /** Opens Test the way the main screen's button does. */
    static Test otvoriTest(MainActivity glavni) {
        // A click does not start the activity under Robolectric. The intent is only recorded, and
        // getNextStartedActivity takes it so that Test is built from the intent the app sent.
        glavni.findViewById(R.id.otvoriTest).performClick();
        Intent intent = shadowOf(glavni).getNextStartedActivity();
        Test test = Robolectric.buildActivity(Test.class, intent).setup().get();
        // Runs what Test posted while opening, so its views hold their first texts before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return test;
    }

    /** Lets the main looper run until the condition holds or the time is up. */
    static boolean cekaj(BooleanSupplier uslov, long ms) throws InterruptedException {
        long kraj = System.currentTimeMillis() + ms;
        // The condition is tested at least once, right after an idle, even when ms is 0. Posts
        // from the monitor's Handler reach the TextView only through these idles. It gives false
        // once the time has passed, polling every 50 ms.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (uslov.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > kraj) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    static String tekst(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    /** Whether a thread other than this one is still in the app's code: a worker, a run, a monitor. */
    private static boolean nitiAplikacije() {
        // Searches each thread's stack for a frame whose class name starts with "skynet.". That
        // catches workers, runs and the monitor loop. The calling thread is left out because it is
        // itself in this test class.
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(nit -> nit.getKey() != Thread.currentThread()
                && Arrays.stream(nit.getValue()).anyMatch(okvir -> okvir.getClassName().startsWith("skynet.")));
    }

    private static boolean radnikZiv(Class<?> vrsta) {
        // NitC extends NitJava, so radnikZiv(NitJava.class) holds while a worker of either kind is
        // alive.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> vrsta.isInstance(t) && t.isAlive());
    }

    private static Test pokreni(MainActivity glavni, int duzina) {
        Test test = otvoriTest(glavni);
        ((Spinner) test.findViewById(R.id.spinner2)).setSelection(duzina);
        // The idle lets the spinner deliver the selected position (0 is the 10-second item) before
        // start is clicked. The method returns right after the click, with the run still going.
        shadowOf(Looper.getMainLooper()).idle();
        test.findViewById(R.id.button5).performClick();
        return test;
    }

    @org.junit.Test
    public void glavniEkranOtvaraTest() {
        Intent pokretanje = glavni.getPackageManager().getLaunchIntentForPackage(glavni.getPackageName());
        assertEquals(MainActivity.class.getName(), pokretanje.getComponent().getClassName());
        assertEquals("Монитор ЦП", tekst(glavni, R.id.cpuMonitor));
        assertEquals("Не выключать экран", tekst(glavni, R.id.drziUkljucenEkran));

        Test test = otvoriTest(glavni);
        assertEquals("Запустить бенчмарк", tekst(test, R.id.button5));
    }

    @org.junit.Test
    public void izabranaDuzinaJeDuzinaMerenja() {
        Test test = otvoriTest(glavni);
        Spinner spinner = test.findViewById(R.id.spinner2);
        String[] stavke = new String[spinner.getCount()];
        for (int k = 0; k < stavke.length; k++) {
            stavke[k] = spinner.getItemAtPosition(k).toString();
        }
        assertEquals(Arrays.asList("10сек.", "20сек.", "1мин.", "5мин.", "10мин.", "1час"), Arrays.asList(stavke));
        // Position 1, the 20-second item, is preselected, and duzinaTesta holds 20000 before any
        // start.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(20000, Test.duzinaTesta);

        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        test.findViewById(R.id.button5).performClick();
        assertEquals(600000, Test.duzinaTesta);
        // 600000 / 3 = 200000, then × 2 = 400000, then / 5 = 80000.
        assertEquals(600000 / 3 * 2 / 5, Test.duzinaJednogTesta);
        assertFalse(spinner.isEnabled());
    }

    @org.junit.Test
    public void punoMerenje() throws InterruptedException {
        Test test = pokreni(glavni, 0);
        assertEquals("Выполняется  1/4", tekst(test, R.id.textView2));
        // Every worker starts from a pair of two of the numbers, never one number twice.
        boolean[] jedanBrojDvaput = {false};
        // Allows three times the 10-second length and checks every live NitJava, NitC included, on
        // each round.
        assertTrue(cekaj(() -> {
            for (Thread nit : Thread.getAllStackTraces().keySet()) {
                if (nit instanceof NitJava && ((NitJava) nit).prvi == ((NitJava) nit).drugi) {
                    jedanBrojDvaput[0] = true;
                }
            }
            return !Test.radi;
        }, 30000));
        assertFalse(jedanBrojDvaput[0]);

        assertTrue(tekst(test, R.id.textView).matches(" +00:1\\d:\\d +"));
        String[] imena = {"Один поток Java", "Много потоков java", "Один поток C", "Много потоков C"};
        for (int k = 0; k < 4; k++) {
            assertEquals(imena[k], tekst(test, REDOVI[k]));
            String bodovi = tekst(test, BODOVI[k]);
            assertTrue(bodovi, bodovi.matches("[1-9]\\d* точек"));
        }
        String ukupno = tekst(test, R.id.textView6);
        // The total must be followed by one of three comparisons of C with Java, with a
        // two-decimal ratio written with either a dot or a comma.
        assertTrue(ukupno, ukupno.matches("Всего: [1-9]\\d* точек\n(Нативный C был +\\d+[.,]\\d\\d раз быстрее, чем JAVA"
                + "|JAVA была \\d+[.,]\\d\\d раз быстрее, чем Нативный C|Нативный C и JAVA имели одинаковую производительность)"));
        assertEquals("Запустить бенчмарк", tekst(test, R.id.button5));
        assertTrue(test.findViewById(R.id.spinner2).isEnabled());
        // After a full run, the button, the spinner and the orientation are back to their idle
        // states.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, test.getRequestedOrientation());
    }

    @org.junit.Test
    public void zaustavljanjeUToku() throws InterruptedException {
        Test test = pokreni(glavni, 0);
        // Stops during the C phases, so both kinds of worker have been running.
        assertTrue(cekaj(() -> radnikZiv(NitC.class), 15000));
        // A second click on the start button ends the run early.
        test.findViewById(R.id.button5).performClick();

        assertEquals("Остановка до завершения", tekst(test, R.id.textView6));
        assertEquals("Запустить бенчмарк", tekst(test, R.id.button5));
        assertTrue(test.findViewById(R.id.spinner2).isEnabled());
        // Since NitC is a NitJava, this waits for both kinds of worker to end.
        assertTrue(cekaj(() -> !radnikZiv(NitJava.class), 500));
    }

    @org.junit.Test
    public void ponovoOtvorenTestCrtaRezultate() {
        // Stored results of a finished 10-second run; with prviPutOtvorena false, Test draws them
        // on opening without running.
        Test.prviPutOtvorena = false;
        Test.zaustavljenPreKraja = false;
        Test.duzinaTesta = 10000;
        Test.rezultatB1 = 1000;
        Test.rezultatB2 = -1;
        Test.rezultatB3 = 2000;
        Test.rezultatB4 = 8000;
        Test test = otvoriTest(glavni);
        assertEquals("Один поток Java", tekst(test, R.id.textView2));
        // At 10000 ms each shown count is 0.4 times the stored result: 1000 gives 400 and 8000
        // gives 3200.
        assertEquals("400 точек", tekst(test, R.id.textView7));
        // A result of -1 puts the error text in its row and the unstable-CPU line at the bottom.
        assertEquals("Найденные ошибки", tekst(test, R.id.textView8));
        assertEquals("3200 точек", tekst(test, R.id.textView10));
        assertEquals("Обнаружены ошибки, нестабильный ЦП", tekst(test, R.id.textView6));

        Test.rezultatB2 = 4000;
        // Once no row is -1, the bottom line shows Test.ss as it stands.
        Test.ss = "Всего: 1 точек";
        assertEquals("Всего: 1 точек", tekst(otvoriTest(glavni), R.id.textView6));

        Test.zaustavljenPreKraja = true;
        test = otvoriTest(glavni);
        assertEquals("Остановка до завершения", tekst(test, R.id.textView6));
        // A run stopped early shows only the stop line, with the rows empty.
        assertEquals("", tekst(test, R.id.textView2));
    }

    @org.junit.Test
    public void nazadPrekidaMerenje() throws InterruptedException {
        // The monitor is started first so the test can check that it comes back after Test closes.
        glavni.findViewById(R.id.cpuMonitor).performClick();
        Test test = pokreni(glavni, 0);
        // Back during the first measured phase, after the warm-up.
        assertTrue(cekaj(() -> Test.testRadi, 5000));
        long zagrevanje = Test.pocetakB;
        // The first phase after start is a warm-up, so a changed pocetakB while testRadi holds
        // marks the next phase.
        assertTrue(cekaj(() -> Test.testRadi && Test.pocetakB != zagrevanje, 5000));
        Thread.sleep(300);
        test.onBackPressed();

        assertTrue(test.isFinishing());
        // Back ends the run and finishes Test. The monitor, which opening Test stops, runs and
        // shows again.
        assertFalse(Test.radi);
        assertTrue(MainActivity.monitirRadi);
        assertEquals(View.VISIBLE, MainActivity.textObj.getVisibility());
        assertTrue(cekaj(() -> !radnikZiv(NitJava.class), 500));
        Thread.sleep(300);
        // Reopened after an interrupted run, Test shows no rows, points or bottom line.
        test = otvoriTest(glavni);
        for (int k = 0; k < 4; k++) {
            assertEquals("", tekst(test, REDOVI[k]));
            assertEquals("", tekst(test, BODOVI[k]));
        }
        assertEquals("", tekst(test, R.id.textView6));
    }

    @org.junit.Test
    public void nazadUFaziCetrdesetCNiti() throws InterruptedException {
        Test test = pokreni(glavni, 0);
        // Slot 39 is taken only once all forty C workers of the last phase run.
        assertTrue(cekaj(() -> !NitC.kojaRadi[39], 20000));
        test.onBackPressed();

        // Back must end every C worker and mark all forty slots free again, so the next run's
        // threads can take them.
        assertTrue(cekaj(() -> !radnikZiv(NitC.class), 500));
        for (int k = 0; k < 40; k++) {
            assertTrue(NitC.kojaRadi[k]);
        }
    }

    @org.junit.Test
    public void monitorCpu() throws InterruptedException {
        // Ticking the option starts the monitor, and a load percentage appears within 3 seconds.
        glavni.findViewById(R.id.cpuMonitor).performClick();
        assertTrue(MainActivity.cpuMonitor);
        assertEquals(View.VISIBLE, MainActivity.slikaObj.getVisibility());
        assertTrue(cekaj(() -> tekst(glavni, R.id.text).matches("Загрузка ЦП: \\d+%"), 3000));
        ((TextView) MainActivity.textObj).setText("");
        assertTrue(cekaj(() -> tekst(glavni, R.id.text).matches("Загрузка ЦП: \\d+%"), 3000));

        // Opening Test stops the monitor and hides both views.
        otvoriTest(glavni);
        assertFalse(MainActivity.monitirRadi);
        assertEquals(View.GONE, MainActivity.slikaObj.getVisibility());
        assertEquals(View.GONE, MainActivity.textObj.getVisibility());
    }

    @org.junit.Test
    public void ekranOstajeUkljucenTokomMerenja() {
        Test test = pokreni(glavni, 0);
        View koren = test.findViewById(R.id.activity_test);
        // Without the option, the root of Test's layout does not keep the screen on even during a
        // run. The click then stops the run.
        assertFalse(koren.getKeepScreenOn());
        test.findViewById(R.id.button5).performClick();

        // With the option ticked, the flag is set for the run and cleared again when the run is
        // stopped.
        glavni.findViewById(R.id.drziUkljucenEkran).performClick();
        test = pokreni(glavni, 0);
        koren = test.findViewById(R.id.activity_test);
        assertTrue(koren.getKeepScreenOn());
        test.findViewById(R.id.button5).performClick();
        assertFalse(koren.getKeepScreenOn());
    }

    @org.junit.Test
    public void nestabilanCpu() throws InterruptedException {
        Test test = pokreni(glavni, 0);
        assertTrue(cekaj(() -> Test.testRadi, 5000));
        // Numbers that keep changing under the workers, as on a CPU that computes wrongly.
        Thread kvar = new Thread(() -> {
            while (Test.radi) {
                // Every 5 ms all numbers switch together between 1 and 7, so repeated passes of
                // one worker get different inputs and results.
                int broj = Test.a[0] == 1 ? 7 : 1;
                Arrays.fill(Test.a, 0, Test.brojBrojeva, broj);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
            }
        });
        kvar.start();
        // The disturbing thread ends once Test.radi drops, and join waits for that before the
        // screen is read.
        assertTrue(cekaj(() -> !Test.radi, 30000));
        kvar.join();

        assertEquals("Один поток Java", tekst(test, R.id.textView2));
        assertEquals("Найденные ошибки", tekst(test, R.id.textView7));
        assertEquals("Обнаружены ошибки, нестабильный ЦП", tekst(test, R.id.textView6));
    }
}
