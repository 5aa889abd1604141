/*
 * Runs the app's two screens end to end under Robolectric as a command-line program. It prints the
 * benchmark's results and saves screenshots of the main screen, of Test during a run and of Test
 * at its end. main passes the chosen length to the test through a system property, and the test
 * selects the spinner item with exactly that text.
 */
package skynet.cputhrottlingtest;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric hosts the app. It opens the main screen, ticks both options,
 * opens Test, selects the length given as the argument, runs the benchmark to its end, prints
 * what the screen shows and writes screenshots into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Primer {

    public static void main(String[] args) {
        // With no argument the 10-second length is used. The exit code is 0 only when the test
        // passed, and each failure's trace is printed first.
        System.setProperty("duzina", args.length > 0 ? args[0] : "10сек.");
        Result rezultat = JUnitCore.runClasses(Primer.class);
        for (Failure greska : rezultat.getFailures()) {
            System.out.println(greska.getTrace());
        }
        System.exit(rezultat.wasSuccessful() ? 0 : 1);
    }

    @org.junit.Test
    public void pokreni() throws Exception {
        MainActivity glavni = Robolectric.buildActivity(MainActivity.class).setup().get();
        glavni.findViewById(R.id.cpuMonitor).performClick();
        glavni.findViewById(R.id.drziUkljucenEkran).performClick();
        // The results of cekaj are ignored here, so a wait that times out still lets the run go
        // on, with the screenshot taken as things stand.
        EkraniTest.cekaj(() -> EkraniTest.tekst(glavni, R.id.text).length() > 0, 3000);
        slikaj(glavni.getWindow().getDecorView(), "target/glavni-ekran.png");

        Test test = EkraniTest.otvoriTest(glavni);
        Spinner spinner = test.findViewById(R.id.spinner2);
        String duzina = System.getProperty("duzina");
        // If no item matches the text, the spinner keeps its preselected item.
        for (int k = 0; k < spinner.getCount(); k++) {
            if (spinner.getItemAtPosition(k).toString().equals(duzina)) {
                spinner.setSelection(k);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Длительность: " + spinner.getSelectedItem());
        test.findViewById(R.id.button5).performClick();
        // A second row that reports running gives a screenshot from the middle of the run. The end
        // is then awaited for up to twice the length.
        EkraniTest.cekaj(() -> EkraniTest.tekst(test, R.id.textView3).startsWith("Выполняется"), Test.duzinaTesta);
        slikaj(test.getWindow().getDecorView(), "target/test-tokom.png");
        EkraniTest.cekaj(() -> !Test.radi, 2L * Test.duzinaTesta);
        slikaj(test.getWindow().getDecorView(), "target/test-kraj.png");

        System.out.println("Время: " + EkraniTest.tekst(test, R.id.textView).trim());
        for (int k = 0; k < 4; k++) {
            System.out.println(EkraniTest.tekst(test, EkraniTest.REDOVI[k]) + ": " + EkraniTest.tekst(test, EkraniTest.BODOVI[k]));
        }
        System.out.println(EkraniTest.tekst(test, R.id.textView6));
    }

    private static void slikaj(View pogled, String datoteka) throws IOException {
        // Drawables are jumped to their final state so the picture does not catch a transition.
        // The view needs a nonzero size and target/ must exist, or this throws.
        pogled.jumpDrawablesToCurrentState();
        Bitmap slika = Bitmap.createBitmap(pogled.getWidth(), pogled.getHeight(), Bitmap.Config.ARGB_8888);
        pogled.draw(new Canvas(slika));
        try (FileOutputStream izlaz = new FileOutputStream(datoteka)) {
            slika.compress(Bitmap.CompressFormat.PNG, 100, izlaz);
        }
    }
}
