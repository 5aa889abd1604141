/*
 * Runs a timed CPU benchmark in four measured phases: one Java worker, 40 Java workers, one NitC
 * worker and 40 NitC workers, after a pause and a 20-worker warm-up. The start button launches a
 * coordinator thread (nitB) that starts the workers, polls the clock, turns each phase's pass
 * count brojProlaza into a score and posts to Handlers that update the screen, while a clock
 * thread (nitT) posts a tick every 100 ms. All run state sits in public static fields shared with
 * the worker classes and MainActivity, so results outlive the activity instance and onCreate
 * redraws them. Each start, stop or back press stores a new time token in kojiPritisakNaStart, and
 * the coordinator's launch, pause and timing loops stop waiting once it differs from the copy
 * taken at start.
 */
package skynet.cputhrottlingtest;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Test extends AppCompatActivity {

    /**
     * Stays true until a run is started and is set back to true by the back press; while it is
     * false, onCreate redraws the stored scores instead of leaving the labels as laid out.
     */
    public static boolean prviPutOtvorena = true;
    private Spinner spinner1;
    /**
     * radi is the whole-run flag that keeps the coordinator and clock threads going; testRadi ends
     * the current timed phase; problem is read after each phase and turns its score into -1;
     * zaustavljenPreKraja picks the stop message when results are redrawn.
     */
    public static boolean radi, testRadi, problem, zaustavljenPreKraja;
    /**
     * duzinaTesta is the total length in milliseconds chosen in the spinner; the per-phase window
     * and the pause step count are derived from it when a run starts, and every score is divided
     * by duzinaTesta/1000.
     */
    static public int duzinaTesta, duzinaJednogTesta, duzinaPauze;
    /**
     * i and j are static and serve as loop counters for the coordinator thread; the click handler
     * and onBackPressed declare a local i, so their loops don't disturb the coordinator's
     * counters.
     */
    static public int i, j, kojiText;
    /**
     * Elapsed run time in tenths of a second, recomputed by the clock handler on every tick.
     */
    static public long proslo;
    /**
     * pocetak is the run start, pocetakB and krajB the start and elapsed length of the current
     * phase, and kojiPritisakNaStart the token naming the latest start, stop or back press.
     */
    static public long pocetak, pocetakB, krajB, kojiPritisakNaStart;
    /**
     * Scores of the four phases: 0 means not measured yet and -1 means the phase ended with
     * problem set. rezultatU accumulates the combined total, and brojProlaza is the pass counter
     * cleared at every phase start.
     */
    static public long rezultatB1 = 0, rezultatB2 = 0, rezultatB3 = 0, rezultatB4 = 0, rezultatU = 0, brojProlaza;
    /**
     * Rows of index pairs into a; each worker is given the two indices of one row. Six distinct
     * values need 30 rows, well within the 90 allocated.
     */
    static public int[][] pocetniBrojevi = new int[90][3];
    /**
     * Input values for the workers; only the first brojBrojeva entries are used, and repeated
     * values are moved to the end by the coordinator before pairs are built.
     */
    static public int[] a = new int[10];
    /**
     * Pair-building bookkeeping: ostaloPosla is the number of filled rows, staoBroj the next row
     * to hand out, kolikoParova how many repeated copies sit at the end of a.
     */
    static public int brojBrojeva, ostaloPosla, staoBroj, kolikoParova, m, z;
    /**
     * The coordinator sets these before any work starts and resets brojNiti, trenutniBrojNiti and
     * najblizeResenje to the same values before each phase, so every phase starts from identical
     * shared state.
     */
    static public int trenutniBrojNiti, najblizeResenje, trazeniBroj, brojNiti;
    /**
     * ss keeps the final summary text so that onCreate can show it again after the activity is
     * recreated.
     */
    static public String semafor = "nesto", ss;
    /**
     * imaPonavljanja records whether the duplicate pass moved any value.
     */
    public static boolean procesPrioritet, imaPonavljanja;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        //postavljanje vrednosti spinera sa vremenima koje korisnik bira
        addListenerOnSpinnerItemSelection();
        // spinnerDuzine is the same view as spinner1; its items come from R.array.tip2, and their
        // labels must match the strings compared in addListenerOnSpinnerItemSelection for
        // duzinaTesta to change.
        Spinner spinnerDuzine = findViewById(R.id.spinner2);
        ArrayAdapter<CharSequence> adapterDuzine = ArrayAdapter
                .createFromResource(this, R.array.tip2,
                        R.layout.spinner2);
        adapterDuzine
                .setDropDownViewResource(R.layout.spinner2);
        spinnerDuzine.setAdapter(adapterDuzine);

        //kad se stranica otvori sve promenljive koje odlucuju o radu testa se resetuju
        radi = false;
        testRadi = false;

        //podrazumevano vreme trajanja testa
        spinner1.setSelection(1);

        //monitor sa glavnog ekrana se zaustavlja i sakriva
        MainActivity.monitirRadi = false;
        // The monitor views may not exist yet, so each is hidden only when the reference is
        // non-null.
        if (MainActivity.slikaObj != null) {
            MainActivity.slikaObj.setVisibility(View.GONE);
        }
        if (MainActivity.textObj != null) {
            MainActivity.textObj.setVisibility(View.GONE);
        }

        //ukoliko se aktivnost ne otvara prvi put ispisuju se rezultati gde je to potrebno
        if (!prviPutOtvorena) {

            // Scores are static, so when the screen is recreated the last run is redrawn here; a
            // run that was stopped shows only the stop message and no partial scores.
            if (zaustavljenPreKraja) {
                ((TextView) findViewById(R.id.textView6)).setText("Остановка до завершения");
            } else {
                TextView tViewt;
                // Each score is shown as rezultat*4 per second of total test length: for
                // rezultatB1 4968 and duzinaTesta 60000 that is 4968*4/60 = 331 points. A negative
                // score shows the error text, and zero leaves both labels untouched.
                if (rezultatB1 != 0) {
                    ((TextView) findViewById(R.id.textView2)).setText("Один поток Java");
                    tViewt = findViewById(R.id.textView7);
                    if (rezultatB1 < 0) {
                        tViewt.setText("Найденные ошибки");
                    } else {
                        tViewt.setText("" + ((rezultatB1 * 4) / (duzinaTesta / 1000)) + " точек");
                    }
                }
                if (rezultatB2 != 0) {
                    ((TextView) findViewById(R.id.textView3)).setText("Много потоков java");
                    tViewt = findViewById(R.id.textView8);
                    if (rezultatB2 < 0) {
                        tViewt.setText("Найденные ошибки");
                    } else {
                        tViewt.setText("" + (rezultatB2 * 4 / (duzinaTesta / 1000)) + " точек");
                    }
                }
                if (rezultatB3 != 0) {
                    ((TextView) findViewById(R.id.textView4)).setText("Один поток C");
                    tViewt = findViewById(R.id.textView9);
                    if (rezultatB3 < 0) {
                        tViewt.setText("Найденные ошибки");
                    } else {
                        tViewt.setText("" + (rezultatB3 * 4 / (duzinaTesta / 1000)) + " точек");
                    }
                }
                if (rezultatB4 != 0) {
                    ((TextView) findViewById(R.id.textView5)).setText("Много потоков C");
                    tViewt = findViewById(R.id.textView10);
                    if (rezultatB4 < 0) {
                        tViewt.setText("Найденные ошибки");
                    } else {
                        tViewt.setText("" + (rezultatB4 * 4 / (duzinaTesta / 1000)) + " точек");
                    }
                }
                // The summary appears only when all four phases produced a score; any -1 among
                // them replaces ss with the unstable-CPU message.
                if (rezultatB1 != 0 && rezultatB2 != 0 && rezultatB3 != 0 && rezultatB4 != 0) {
                    tViewt = findViewById(R.id.textView6);
                    if (rezultatB1 < 0 || rezultatB2 < 0 || rezultatB3 < 0 || rezultatB4 < 0) {
                        tViewt.setText("Обнаружены ошибки, нестабильный ЦП");
                    } else {
                        // ss was built by handlerB when the last run finished, so it already holds
                        // the total and the Java-versus-native comparison.
                        tViewt.setText(ss);
                    }
                }
            }
        }

        // One button both starts and stops a run; onClick picks the branch from radi and relabels
        // the button to match.
        final Button button = findViewById(R.id.button5);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // radi is true while a run is in progress, so this press stops it; otherwise the
                // else branch starts a new run.
                if (radi) {
                    // The button stays disabled while the stop calls and state resets run, so a
                    // second press can't start a run halfway through them.
                    button.setEnabled(false);
                    View view = findViewById(R.id.activity_test);
                    view.setKeepScreenOn(false);

                    // Calls the 40 stop methods StopSve0o to StopSve39o and then sets all 40
                    // kojaRadi entries to true; the same sequence is used before a run, around
                    // each NitC phase and on back press.
                    NitC.StopSve0o();
                    NitC.StopSve1o();
                    NitC.StopSve2o();
                    NitC.StopSve3o();
                    NitC.StopSve4o();
                    NitC.StopSve5o();
                    NitC.StopSve6o();
                    NitC.StopSve7o();
                    NitC.StopSve8o();
                    NitC.StopSve9o();
                    NitC.StopSve10o();
                    NitC.StopSve11o();
                    NitC.StopSve12o();
                    NitC.StopSve13o();
                    NitC.StopSve14o();
                    NitC.StopSve15o();
                    NitC.StopSve16o();
                    NitC.StopSve17o();
                    NitC.StopSve18o();
                    NitC.StopSve19o();
                    NitC.StopSve20o();
                    NitC.StopSve21o();
                    NitC.StopSve22o();
                    NitC.StopSve23o();
                    NitC.StopSve24o();
                    NitC.StopSve25o();
                    NitC.StopSve26o();
                    NitC.StopSve27o();
                    NitC.StopSve28o();
                    NitC.StopSve29o();
                    NitC.StopSve30o();
                    NitC.StopSve31o();
                    NitC.StopSve32o();
                    NitC.StopSve33o();
                    NitC.StopSve34o();
                    NitC.StopSve35o();
                    NitC.StopSve36o();
                    NitC.StopSve37o();
                    NitC.StopSve38o();
                    NitC.StopSve39o();

                    for (int i = 0; i < 40; i++) {
                        NitC.kojaRadi[i] = true;
                    }
                    // Clearing both flags ends the clock thread's loop and the current timing
                    // loop, and the new token makes the old coordinator skip every remaining wait
                    // and worker launch.
                    radi = false;
                    testRadi = false;
                    kojiPritisakNaStart = System.currentTimeMillis();
                    // If the screen is recreated before a new run, onCreate shows the stop message
                    // rather than partial scores.
                    zaustavljenPreKraja = true;
                    synchronized (semafor) {
                        MainActivity.semafor.notifyAll();
                    }
                    button.setText("Запустить бенчмарк");
                    ((TextView) findViewById(R.id.textView6)).setText("Остановка до завершения");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignored) {
                    }
                    button.setEnabled(true);
                    spinner1.setEnabled(true);
                    // Releases the orientation lock that was taken when the run started.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    //pritisak na dugme koje stoji na pocetnom ekranu govori da se zapocne sa merenjem
                    button.setEnabled(false);
                    // The spinner stays disabled during the run so duzinaTesta can't change while
                    // the window length and score divisor derived from it are in use.
                    spinner1.setEnabled(false);
                    View view = findViewById(R.id.activity_test);


                    // Locks the orientation to the current rotation so the screen doesn't turn
                    // during the run; ROTATION_180 matches none of the three checks and leaves the
                    // requested orientation as it was.
                    if (getWindowManager().getDefaultDisplay().getRotation()
                            == Surface.ROTATION_0) setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (getWindowManager().getDefaultDisplay().getRotation()
                            == Surface.ROTATION_90) setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (getWindowManager().getDefaultDisplay().getRotation()
                            == Surface.ROTATION_270) setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);


                    // The screen is kept on only when the MainActivity setting drziUkljucenEkran
                    // asks for it; the flag is cleared again when the run ends or is stopped.
                    if (MainActivity.drziUkljucenEkran) view.setKeepScreenOn(true);

                    // From now on onCreate redraws results instead of the initial labels, and the
                    // old scores are cleared so that a redraw never mixes two runs.
                    prviPutOtvorena = false;
                    zaustavljenPreKraja = false;
                    rezultatB1 = 0;
                    rezultatB2 = 0;
                    rezultatB3 = 0;
                    rezultatB4 = 0;
                    // Stops any NitC workers left over from an earlier run before new ones are
                    // launched.
                    NitC.StopSve0o();
                    NitC.StopSve1o();
                    NitC.StopSve2o();
                    NitC.StopSve3o();
                    NitC.StopSve4o();
                    NitC.StopSve5o();
                    NitC.StopSve6o();
                    NitC.StopSve7o();
                    NitC.StopSve8o();
                    NitC.StopSve9o();
                    NitC.StopSve10o();
                    NitC.StopSve11o();
                    NitC.StopSve12o();
                    NitC.StopSve13o();
                    NitC.StopSve14o();
                    NitC.StopSve15o();
                    NitC.StopSve16o();
                    NitC.StopSve17o();
                    NitC.StopSve18o();
                    NitC.StopSve19o();
                    NitC.StopSve20o();
                    NitC.StopSve21o();
                    NitC.StopSve22o();
                    NitC.StopSve23o();
                    NitC.StopSve24o();
                    NitC.StopSve25o();
                    NitC.StopSve26o();
                    NitC.StopSve27o();
                    NitC.StopSve28o();
                    NitC.StopSve29o();
                    NitC.StopSve30o();
                    NitC.StopSve31o();
                    NitC.StopSve32o();
                    NitC.StopSve33o();
                    NitC.StopSve34o();
                    NitC.StopSve35o();
                    NitC.StopSve36o();
                    NitC.StopSve37o();
                    NitC.StopSve38o();
                    NitC.StopSve39o();
                    for (int i = 0; i < 40; i++) {
                        NitC.kojaRadi[i] = true;
                    }
                    // radi must be true before the coordinator and clock threads start, because
                    // both loop only while it holds.
                    radi = true;
                    // Fresh token; nitB copies it when it is constructed below, which ties that
                    // coordinator to this press.
                    kojiPritisakNaStart = System.currentTimeMillis();
                    button.setText("Остановить");
                    button.setEnabled(true);
                    // менять текст о выполнении
                    System.gc();
                    ((TextView) findViewById(R.id.textView)).setText("0:00");
                    ((TextView) findViewById(R.id.textView2)).setText("Выполняется  1/4");
                    ((TextView) findViewById(R.id.textView3)).setText(" ");
                    ((TextView) findViewById(R.id.textView4)).setText(" ");
                    ((TextView) findViewById(R.id.textView5)).setText(" ");
                    ((TextView) findViewById(R.id.textView6)).setText(" ");
                    ((TextView) findViewById(R.id.textView7)).setText(" ");
                    ((TextView) findViewById(R.id.textView8)).setText(" ");
                    ((TextView) findViewById(R.id.textView9)).setText(" ");
                    ((TextView) findViewById(R.id.textView10)).setText(" ");
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignored) {
                    }
                    // Reference time for the elapsed-time display, taken after the labels are
                    // cleared and the short pause.
                    pocetak = System.currentTimeMillis();


                    proslo = 0;
                    najblizeResenje = -1000000;
                    // kojiText counts finished phases for handlerB3: 1 is the single Java phase
                    // and 4 the multi NitC phase.
                    kojiText = 1;

                    // Created inside onClick on the UI thread, so its messages are handled on that
                    // thread and may touch views; nitT sends it one message every 100 ms.
                    final Handler handlert = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            TextView tViewt = findViewById(R.id.textView);
                            // proslo is in tenths of a second and prints as minutes, seconds and
                            // tenths: for 754 tenths, 754/600 = 1, (754/10)%60 = 15 and 754%10 =
                            // 4, shown as 01:15:4.
                            proslo = (System.currentTimeMillis() - pocetak) / 100;
                            tViewt.setText(String.format("  %02d:%02d:%01d  ",
                                    (proslo / 600), ((proslo / 10) % 60), (proslo % 10)));
                        }

                    };

                    // nitB posts to this handler once, at the end, if radi is still true; it
                    // builds the final summary and ends the run.
                    final Handler handlerB = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            // The run is over, so the keep-screen-on flag set at start is cleared.
                            View view = findViewById(R.id.activity_test);
                            view.setKeepScreenOn(false);
                            button.setText("Запустить бенчмарк");

                            TextView tViewt = findViewById(R.id.textView6);

                            //zavrsno izracunavanje ukupnog rezultata
                            if (rezultatB1 > 0 && rezultatB2 > 0 && rezultatB3 > 0 && rezultatB4 > 0) {
                                // rezultatU is the total accumulated by handlerB3 over the four
                                // phases.
                                ss = "Всего: " + rezultatU + " точек";
                                // Java and native totals for the comparison: single-worker scores
                                // scaled by 4 and multi-worker scores unscaled, both per second.
                                // For duzinaTesta 60000, B1 4968, B2 19872, B3 9936 and B4 39744:
                                // i1 331, i2 331, i3 662, i4 662, so native shows 1324/662 = 2.00
                                // times faster.
                                long i1 = (rezultatB1 * 4) / (duzinaTesta / 1000);
                                long i2 = (rezultatB2) / (duzinaTesta / 1000);
                                long i3 = (rezultatB3 * 4) / (duzinaTesta / 1000);
                                long i4 = (rezultatB4) / (duzinaTesta / 1000);

                                // If either total is zero, the ratio would divide by zero, so the
                                // comparison line is left out and only the total is shown.
                                if (((i1 + i2) != 0) && ((i3 + i4) != 0)) {
                                    // The ratio is always the larger total over the smaller,
                                    // formatted with two decimals; equal totals get the
                                    // equal-performance line instead.
                                    if ((i3 + i4) > (i1 + i2)) {
                                        double r = ((double) (i3 + i4)) / (i1 + i2);
                                        ss = ss + "\nНативный C был  " + String.format("%.2f", r) + " раз быстрее, чем JAVA";
                                    }
                                    if ((i3 + i4) < (i1 + i2)) {
                                        double r = ((double) (i1 + i2)) / (i3 + i4);
                                        ss = ss + "\nJAVA была " + String.format("%.2f", r) + " раз быстрее, чем Нативный C";
                                    }
                                    if ((i3 + i4) == (i1 + i2)) {
                                        ss = ss + "\nНативный C и JAVA имели одинаковую производительность";
                                    }
                                }


                                tViewt.setText(ss);

                            } else {
                                tViewt.setText("Обнаружены ошибки, нестабильный ЦП");
                            }
                            // Clearing radi also ends the clock thread's loop, and re-enabling the
                            // spinner lets the user pick a new length.
                            radi = false;
                            spinner1.setEnabled(true);
                        }
                    };
                    // nitB posts to this handler instead of handlerB when radi was cleared before
                    // the coordinator reached the end.
                    final Handler handlerB2 = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            View view = findViewById(R.id.activity_test);
                            view.setKeepScreenOn(false);
                            button.setText("Запустить бенчмарк");
                            TextView tViewt = findViewById(R.id.textView6);
                            if (tViewt.getText() == "Бенчмарк радио") {
                                tViewt.setText("Тест остановлен до конца");
                            }
                            radi = false;
                            spinner1.setEnabled(true);
                        }
                    };
                    // nitB posts to this handler after each measured phase. It labels that phase,
                    // shows its score, marks the next phase as running and adds the phase's share
                    // to rezultatU.
                    final Handler handlerB3 = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            // The display is skipped after a stop, but kojiText advances on every
                            // message regardless.
                            if (radi) {
                                if (kojiText == 1) {
                                    ((TextView) findViewById(R.id.textView2)).setText("Один поток Java");
                                    ((TextView) findViewById(R.id.textView3)).setText("Выполняется 2/4");
                                    TextView tViewt = findViewById(R.id.textView7);
                                    if (rezultatB1 < 0) {
                                        tViewt.setText("Найденные ошибки");
                                    } else {
                                        tViewt.setText("" + (rezultatB1 * 4 / (duzinaTesta / 1000)) + " точек");
                                    }

                                    // The first phase assigns rather than adds, which starts the
                                    // total over for this run.
                                    rezultatU = (rezultatB1 * 4) / (duzinaTesta / 1000);

                                } else if (kojiText == 2) {
                                    ((TextView) findViewById(R.id.textView3)).setText("Много потоков java");
                                    ((TextView) findViewById(R.id.textView4)).setText("Выполняется 3/4");
                                    TextView tViewt = findViewById(R.id.textView8);
                                    if (rezultatB2 < 0) {
                                        tViewt.setText("Найденные ошибки");
                                    } else {
                                        tViewt.setText("" + (rezultatB2 * 4 / (duzinaTesta / 1000)) + " точек");
                                    }

                                    // Multi Java share: rezultatB2*2 divided by the square root of
                                    // the multi-to-single ratio, then per second. With B1 4968 and
                                    // B2 19872 the ratio is 4, its root 2, giving 19872/60 = 331;
                                    // with rezultatB1 0 the ratio is infinite and the term becomes
                                    // 0.
                                    rezultatU += (long) ((rezultatB2 * 2 / Math.sqrt(rezultatB2 / (double) rezultatB1))) / (duzinaTesta / 1000);

                                } else if (kojiText == 3) {
                                    ((TextView) findViewById(R.id.textView4)).setText("Один поток C");
                                    ((TextView) findViewById(R.id.textView5)).setText("Выполняется 4/4");
                                    TextView tViewt = findViewById(R.id.textView9);
                                    if (rezultatB3 < 0) {
                                        tViewt.setText("Найденные ошибки");
                                    } else {
                                        tViewt.setText("" + (rezultatB3 * 4 / (duzinaTesta / 1000)) + " точек");
                                    }
                                    rezultatU += (rezultatB3 * 4) / (duzinaTesta / 1000);

                                } else if (kojiText == 4) {
                                    ((TextView) findViewById(R.id.textView5)).setText("Много потоков C");
                                    TextView tViewt = findViewById(R.id.textView10);
                                    if (rezultatB4 < 0) {
                                        tViewt.setText("Найденные ошибки");
                                    } else {
                                        tViewt.setText("" + (rezultatB4 * 4 / (duzinaTesta / 1000)) + " точек");
                                    }
                                    // Same formula for the native pair, with rezultatB3 as the
                                    // single-worker base.
                                    rezultatU += (long) ((rezultatB4 * 2 / Math.sqrt(rezultatB4 / (double) rezultatB3))) / (duzinaTesta / 1000);
                                }
                            }
                            // kojiText moves to the next phase after each message, so the four
                            // posts from nitB step it from 1 to 5.
                            kojiText = kojiText + 1;
                        }
                    };

                    // Window and pause step count from the total, in integer arithmetic: for
                    // duzinaTesta 60000, (20000*2)/5 = 8000 ms per window and 60000/50/3/5 = 80
                    // steps; for 10000, 6666/5 = 1333 ms and 13 steps. The five windows take two
                    // thirds of the total and the five pauses most of the rest.
                    duzinaJednogTesta = (duzinaTesta / 3 * 2) / 5;
                    duzinaPauze = duzinaTesta / 50 / 3 / 5;
                    // The coordinator runs on its own thread and drives the warm-up and the four
                    // measured phases in sequence.
                    Runnable nitB = new Runnable() {

                        // Copy of the token made when this Runnable is constructed; every launch
                        // and wait below goes on only while the copy still equals
                        // kojiPritisakNaStart and radi is set.
                        long proveraKojeNiti = kojiPritisakNaStart;

                        @Override
                        public void run() {
                            //ovde se nalazi kod koji radi merenje

                            //postavljanje inicijalnih vrednosti
                            trazeniBroj = 1234;
                            // Fixed input for the workers: six values in a with target
                            // trazeniBroj.
                            a[0] = 2;
                            a[1] = 3;
                            a[2] = 4;
                            a[3] = 5;
                            a[4] = 6;
                            a[5] = 7;
                            brojBrojeva = 6;

                            //proveravanje ponavljanja brojeva
                            imaPonavljanja = false;
                            ostaloPosla = 0;
                            staoBroj = 0;
                            kolikoParova = 0;
                            // Moves repeated values to the end of a. On a match the later copy is
                            // shifted to the last slot and j stays put to test the value that slid
                            // in; kolikoParova counts moved copies. For 2,2,3 the result is 2,3,2
                            // with kolikoParova 1; the six distinct inputs move nothing.
                            for (i = 0; i < brojBrojeva; i++) {
                                for (j = i + 1; j < brojBrojeva - kolikoParova; ) {
                                    if (a[i] == a[j]) {
                                        m = a[j];
                                        for (z = j; z < brojBrojeva - 1; z++) {
                                            a[z] = a[z + 1];
                                        }
                                        a[brojBrojeva - 1] = m;
                                        kolikoParova++;
                                        imaPonavljanja = true;
                                    } else {
                                        j++;
                                    }
                                }
                            }
                            //formira i niz za ostale operacije za gradjenje parcijalnih resenja koja su ponavljajuce

                            for (i = 0; i < brojBrojeva - kolikoParova; i++) {
                                // Every ordered pair of different positions among the unique
                                // values becomes a row; six unique values give 6*5 = 30 rows, so
                                // ostaloPosla reaches 30.
                                for (j = 0; j < brojBrojeva - kolikoParova; j++) {
                                    if (i != j) {
                                        pocetniBrojevi[ostaloPosla][0] = i;
                                        pocetniBrojevi[ostaloPosla][1] = j;
                                        ostaloPosla++;
                                    }
                                }
                            }
                            // Adds one row per run of equal values in the moved tail, pairing the
                            // value's first position with its tail position; z starts as a
                            // sentinel below every input and holds the last value handled.
                            z = -1000000;
                            for (i = brojBrojeva - kolikoParova; i < brojBrojeva; i++) {
                                if (z != a[i]) {
                                    z = a[i];
                                    // The while loop stops at the earliest copy of the value,
                                    // which the duplicate pass never moves to the tail.
                                    j = 0;
                                    while (a[j] != a[i]) j++;
                                    pocetniBrojevi[ostaloPosla][0] = j;
                                    pocetniBrojevi[ostaloPosla][1] = i;
                                    ostaloPosla++;
                                }
                            }

                            for (i = 0; i < duzinaPauze - 2; i++) {//potrebno je napraviti pauzu kako ne bi bilo preklapanja testiranja
                                // After a stop or a new token the loop still counts through but
                                // doesn't sleep, so it ends at once; with 80 steps a full pause is
                                // 78*50 = 3900 ms.
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }

                            //zagrevanje sa 20 java niti
                            brojProlaza = 0;
                            // Warm-up: 20 NitJava workers run for one window and no score is taken
                            // from it.
                            brojNiti = 20;
                            najblizeResenje = -1000000;
                            trenutniBrojNiti = 0;
                            krajB = 0;
                            pocetakB = System.currentTimeMillis();
                            // testRadi is set before the workers start so that they begin with the
                            // phase already marked as running.
                            testRadi = true;
                            for (i = 0; i < 20; i++) {
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    // Each worker gets the next row of pocetniBrojevi and this
                                    // run's token; staoBroj wraps at ostaloPosla and is not reset
                                    // between phases, so with 30 rows the warm-up takes rows 0 to
                                    // 19 and the single Java worker row 20.
                                    final NitJava nit = new NitJava(pocetniBrojevi[staoBroj][0], pocetniBrojevi[staoBroj][1], proveraKojeNiti);
                                    staoBroj = staoBroj + 1;
                                    if (staoBroj >= ostaloPosla) {
                                        staoBroj = 0;
                                    }
                                    nit.setPriority(9);
                                    nit.start();
                                }
                            }


                            // Polls every 100 ms and ends the phase once elapsed time passes the
                            // window, so a phase runs up to about 100 ms past duzinaJednogTesta;
                            // Math.abs keeps krajB non-negative if the clock steps back.
                            while (testRadi && proveraKojeNiti == kojiPritisakNaStart) {
                                krajB = Math.abs(System.currentTimeMillis() - pocetakB);
                                if (krajB > duzinaJednogTesta) {
                                    testRadi = false;
                                }
                                try {
                                    Thread.sleep(100);
                                } catch (final InterruptedException ignored) {
                                }
                            }

                            for (i = 0; i < duzinaPauze - 2; i++) {//potrebno je napraviti pauzu kako ne bi bilo preklapanja testiranja
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }


                            //merenje java testa sa jednom niti
                            brojProlaza = 0;
                            // Single Java phase: the shared counters and problem are reset so that
                            // the score reflects only this phase's passes.
                            brojNiti = 20;
                            najblizeResenje = -1000000;
                            trenutniBrojNiti = 0;
                            krajB = 0;
                            pocetakB = System.currentTimeMillis();
                            testRadi = true;
                            problem = false;
                            brojProlaza = 0;


                            for (i = 0; i < 1; i++) {
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    final NitJava nit = new NitJava(pocetniBrojevi[staoBroj][0], pocetniBrojevi[staoBroj][1], proveraKojeNiti);
                                    staoBroj = staoBroj + 1;
                                    if (staoBroj >= ostaloPosla) {
                                        staoBroj = 0;
                                    }
                                    // The single measured worker gets MAX_PRIORITY, while the
                                    // multi-worker phases use priority 9.
                                    nit.setPriority(Thread.MAX_PRIORITY);
                                    nit.start();
                                }
                            }

                            while (testRadi && proveraKojeNiti == kojiPritisakNaStart) {
                                krajB = Math.abs(System.currentTimeMillis() - pocetakB);
                                if (krajB > duzinaJednogTesta) {
                                    testRadi = false;
                                }
                                try {
                                    Thread.sleep(100);
                                } catch (final InterruptedException ignored) {
                                }
                            }
                            // Scales the passes to the nominal window: 5000 passes over krajB 8050
                            // ms with an 8000 ms window give 5000*8000/8050 = 4968. problem makes
                            // it -1, and krajB 0, left when the timing loop never ran, keeps the
                            // previous value.
                            if (problem) {
                                rezultatB1 = -1;
                            } else if (krajB != 0) {
                                rezultatB1 = (brojProlaza * duzinaJednogTesta) / krajB;
                            }
                            // Only a run that is still current reports a finished phase to
                            // handlerB3, which keeps kojiText in step with the phase just ended.
                            if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                handlerB3.sendEmptyMessage(0);
                            }
                            //pauza pa merenje java testa sa 40 niti
                            for (i = 0; i < duzinaPauze - 2; i++) {//potrebno je napraviti pauzu kako ne bi bilo preklapanja testiranja
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }

                            brojProlaza = 0;
                            brojNiti = 20;
                            najblizeResenje = -1000000;
                            trenutniBrojNiti = 0;
                            krajB = 0;
                            pocetakB = System.currentTimeMillis();
                            testRadi = true;
                            problem = false;
                            brojProlaza = 0;

                            // In a full run with 30 rows this phase takes rows 21 to 29, then all
                            // 30 rows, then row 0 again, leaving staoBroj at 1.
                            for (i = 0; i < 40; i++) {
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    final NitJava nit = new NitJava(pocetniBrojevi[staoBroj][0], pocetniBrojevi[staoBroj][1], proveraKojeNiti);
                                    staoBroj = staoBroj + 1;
                                    if (staoBroj >= ostaloPosla) {
                                        staoBroj = 0;
                                    }
                                    nit.setPriority(9);
                                    nit.start();
                                }
                            }


                            while (testRadi && proveraKojeNiti == kojiPritisakNaStart) {
                                krajB = Math.abs(System.currentTimeMillis() - pocetakB);
                                if (krajB > duzinaJednogTesta) {
                                    testRadi = false;
                                }
                                try {
                                    Thread.sleep(100);
                                } catch (final InterruptedException ignored) {
                                }
                            }
                            if (problem) {
                                rezultatB2 = -1;
                            } else if (krajB != 0) {
                                rezultatB2 = (brojProlaza * duzinaJednogTesta) / krajB;
                            }
                            if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                handlerB3.sendEmptyMessage(0);
                            }

                            //zaustavljanje svih C niti pre sledeceg testa

                            NitC.StopSve0o();
                            NitC.StopSve1o();
                            NitC.StopSve2o();
                            NitC.StopSve3o();
                            NitC.StopSve4o();
                            NitC.StopSve5o();
                            NitC.StopSve6o();
                            NitC.StopSve7o();
                            NitC.StopSve8o();
                            NitC.StopSve9o();
                            NitC.StopSve10o();
                            NitC.StopSve11o();
                            NitC.StopSve12o();
                            NitC.StopSve13o();
                            NitC.StopSve14o();
                            NitC.StopSve15o();
                            NitC.StopSve16o();
                            NitC.StopSve17o();
                            NitC.StopSve18o();
                            NitC.StopSve19o();
                            NitC.StopSve20o();
                            NitC.StopSve21o();
                            NitC.StopSve22o();
                            NitC.StopSve23o();
                            NitC.StopSve24o();
                            NitC.StopSve25o();
                            NitC.StopSve26o();
                            NitC.StopSve27o();
                            NitC.StopSve28o();
                            NitC.StopSve29o();
                            NitC.StopSve30o();
                            NitC.StopSve31o();
                            NitC.StopSve32o();
                            NitC.StopSve33o();
                            NitC.StopSve34o();
                            NitC.StopSve35o();
                            NitC.StopSve36o();
                            NitC.StopSve37o();
                            NitC.StopSve38o();
                            NitC.StopSve39o();
                            // After the stop calls, all 40 kojaRadi entries are true again, the
                            // same state set up before every NitC launch.
                            for (i = 0; i < 40; i++) {
                                NitC.kojaRadi[i] = true;
                            }

                            for (i = 0; i < duzinaPauze - 2; i++) {
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }

                            // Single NitC phase: counters, problem and the phase clock are reset
                            // as in the Java phases.
                            brojProlaza = 0;
                            brojNiti = 20;
                            najblizeResenje = -1000000;
                            trenutniBrojNiti = 0;
                            krajB = 0;
                            pocetakB = System.currentTimeMillis();
                            testRadi = true;
                            problem = false;
                            brojProlaza = 0;


                            //pokretanje jedne C niti
                            for (i = 0; i < 1; i++) {
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    // NitC workers take the same row indices and token as NitJava
                                    // and are started the same way.
                                    final NitC nit = new NitC(pocetniBrojevi[staoBroj][0], pocetniBrojevi[staoBroj][1], proveraKojeNiti);
                                    staoBroj = staoBroj + 1;
                                    if (staoBroj >= ostaloPosla) {
                                        staoBroj = 0;
                                    }
                                    nit.setPriority(Thread.MAX_PRIORITY);
                                    nit.start();
                                }
                            }

                            // In the NitC phases, reaching the end of the window also calls the 40
                            // stop methods and resets kojaRadi, in addition to clearing testRadi.
                            while (testRadi && proveraKojeNiti == kojiPritisakNaStart) {
                                krajB = Math.abs(System.currentTimeMillis() - pocetakB);
                                if (krajB > duzinaJednogTesta) {
                                    testRadi = false;
                                    NitC.StopSve0o();
                                    NitC.StopSve1o();
                                    NitC.StopSve2o();
                                    NitC.StopSve3o();
                                    NitC.StopSve4o();
                                    NitC.StopSve5o();
                                    NitC.StopSve6o();
                                    NitC.StopSve7o();
                                    NitC.StopSve8o();
                                    NitC.StopSve9o();
                                    NitC.StopSve10o();
                                    NitC.StopSve11o();
                                    NitC.StopSve12o();
                                    NitC.StopSve13o();
                                    NitC.StopSve14o();
                                    NitC.StopSve15o();
                                    NitC.StopSve16o();
                                    NitC.StopSve17o();
                                    NitC.StopSve18o();
                                    NitC.StopSve19o();
                                    NitC.StopSve20o();
                                    NitC.StopSve21o();
                                    NitC.StopSve22o();
                                    NitC.StopSve23o();
                                    NitC.StopSve24o();
                                    NitC.StopSve25o();
                                    NitC.StopSve26o();
                                    NitC.StopSve27o();
                                    NitC.StopSve28o();
                                    NitC.StopSve29o();
                                    NitC.StopSve30o();
                                    NitC.StopSve31o();
                                    NitC.StopSve32o();
                                    NitC.StopSve33o();
                                    NitC.StopSve34o();
                                    NitC.StopSve35o();
                                    NitC.StopSve36o();
                                    NitC.StopSve37o();
                                    NitC.StopSve38o();
                                    NitC.StopSve39o();
                                    for (i = 0; i < 40; i++) {
                                        NitC.kojaRadi[i] = true;
                                    }
                                }
                                try {
                                    Thread.sleep(100);
                                } catch (final InterruptedException ignored) {
                                }
                            }


                            // Repeated after the loop so the stop also happens when the loop was
                            // left through a stop press or a new token rather than the window
                            // ending.
                            NitC.StopSve0o();
                            NitC.StopSve1o();
                            NitC.StopSve2o();
                            NitC.StopSve3o();
                            NitC.StopSve4o();
                            NitC.StopSve5o();
                            NitC.StopSve6o();
                            NitC.StopSve7o();
                            NitC.StopSve8o();
                            NitC.StopSve9o();
                            NitC.StopSve10o();
                            NitC.StopSve11o();
                            NitC.StopSve12o();
                            NitC.StopSve13o();
                            NitC.StopSve14o();
                            NitC.StopSve15o();
                            NitC.StopSve16o();
                            NitC.StopSve17o();
                            NitC.StopSve18o();
                            NitC.StopSve19o();
                            NitC.StopSve20o();
                            NitC.StopSve21o();
                            NitC.StopSve22o();
                            NitC.StopSve23o();
                            NitC.StopSve24o();
                            NitC.StopSve25o();
                            NitC.StopSve26o();
                            NitC.StopSve27o();
                            NitC.StopSve28o();
                            NitC.StopSve29o();
                            NitC.StopSve30o();
                            NitC.StopSve31o();
                            NitC.StopSve32o();
                            NitC.StopSve33o();
                            NitC.StopSve34o();
                            NitC.StopSve35o();
                            NitC.StopSve36o();
                            NitC.StopSve37o();
                            NitC.StopSve38o();
                            NitC.StopSve39o();

                            for (i = 0; i < 40; i++) {
                                NitC.kojaRadi[i] = true;
                            }

                            if (problem) {
                                rezultatB3 = -1;
                            } else if (krajB != 0) {
                                rezultatB3 = (brojProlaza * duzinaJednogTesta) / krajB;
                            }


                            if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                handlerB3.sendEmptyMessage(0);
                            }


                            //pauza za 40 niti sledeci test
                            for (i = 0; i < duzinaPauze - 2; i++) {//potrebno je napraviti pauzu kako ne bi bilo preklapanja testiranja
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }

                            // Multi NitC phase: same reset, then 40 NitC workers at priority 9.
                            brojProlaza = 0;
                            brojNiti = 20;
                            najblizeResenje = -1000000;
                            trenutniBrojNiti = 0;
                            krajB = 0;
                            pocetakB = System.currentTimeMillis();
                            testRadi = true;
                            problem = false;
                            brojProlaza = 0;


                            //pokretanje 40 C niti
                            for (i = 0; i < 40; i++) {
                                // Launching continues from the row where the single NitC phase
                                // stopped, wrapping at ostaloPosla.
                                if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                    final NitC nit = new NitC(pocetniBrojevi[staoBroj][0], pocetniBrojevi[staoBroj][1], proveraKojeNiti);
                                    staoBroj = staoBroj + 1;
                                    if (staoBroj >= ostaloPosla) {
                                        staoBroj = 0;
                                    }
                                    nit.setPriority(9);
                                    nit.start();
                                }
                            }


                            while (testRadi && proveraKojeNiti == kojiPritisakNaStart) {
                                krajB = Math.abs(System.currentTimeMillis() - pocetakB);
                                if (krajB > duzinaJednogTesta) {
                                    testRadi = false;
                                    NitC.StopSve0o();
                                    NitC.StopSve1o();
                                    NitC.StopSve2o();
                                    NitC.StopSve3o();
                                    NitC.StopSve4o();
                                    NitC.StopSve5o();
                                    NitC.StopSve6o();
                                    NitC.StopSve7o();
                                    NitC.StopSve8o();
                                    NitC.StopSve9o();
                                    NitC.StopSve10o();
                                    NitC.StopSve11o();
                                    NitC.StopSve12o();
                                    NitC.StopSve13o();
                                    NitC.StopSve14o();
                                    NitC.StopSve15o();
                                    NitC.StopSve16o();
                                    NitC.StopSve17o();
                                    NitC.StopSve18o();
                                    NitC.StopSve19o();
                                    NitC.StopSve20o();
                                    NitC.StopSve21o();
                                    NitC.StopSve22o();
                                    NitC.StopSve23o();
                                    NitC.StopSve24o();
                                    NitC.StopSve25o();
                                    NitC.StopSve26o();
                                    NitC.StopSve27o();
                                    NitC.StopSve28o();
                                    NitC.StopSve29o();
                                    NitC.StopSve30o();
                                    NitC.StopSve31o();
                                    NitC.StopSve32o();
                                    NitC.StopSve33o();
                                    NitC.StopSve34o();
                                    NitC.StopSve35o();
                                    NitC.StopSve36o();
                                    NitC.StopSve37o();
                                    NitC.StopSve38o();
                                    NitC.StopSve39o();
                                    for (i = 0; i < 40; i++) {
                                        NitC.kojaRadi[i] = true;
                                    }
                                }
                                try {
                                    Thread.sleep(100);
                                } catch (final InterruptedException ignored) {
                                }
                            }
                            if (problem) {
                                rezultatB4 = -1;
                            } else if (krajB != 0) {
                                rezultatB4 = (brojProlaza * duzinaJednogTesta) / krajB;
                            }
                            if (radi && proveraKojeNiti == kojiPritisakNaStart) {
                                handlerB3.sendEmptyMessage(0);
                            }


                            // The last message depends only on radi: a run stopped by the button
                            // or back press goes to handlerB2, a run that finished goes to
                            // handlerB.
                            if (radi) {
                                handlerB.sendEmptyMessage(0);
                            } else {
                                handlerB2.sendEmptyMessage(0);
                            }
                            // Releases the orientation lock once the coordinator has finished.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    };
                    // The clock thread posts a tick to handlert every 100 ms until radi is cleared
                    // by the stop button, the back press, or handlerB or handlerB2 at the end.
                    Runnable nitT = new Runnable() {
                        @Override
                        public void run() {
                            while (radi) {
                                handlert.sendEmptyMessage(0);
                                try {
                                    Thread.sleep(100);
                                } catch (final InterruptedException ignored) {
                                }
                            }
                        }
                    };


                    // The coordinator runs at priority 9 and the clock at MAX_PRIORITY; both read
                    // state set above, so they are started last.
                    Thread nitBB = new Thread(nitB);
                    nitBB.setPriority(9);
                    nitBB.start();
                    Thread nitTT = new Thread(nitT);
                    nitTT.setPriority(Thread.MAX_PRIORITY);
                    nitTT.start();

                }
            }
        });
    }


    /**
     * Keeps the spinner in spinner1 and maps the selected label to duzinaTesta in milliseconds; a
     * label that matches none of the six strings leaves the previous value in place.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = findViewById(R.id.spinner2);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                //trajanje testa u milisekundama prema izabranoj stavci
                Spinner mySpinner = findViewById(R.id.spinner2);
                // The label text is compared, not the position, so the array items must use
                // exactly these strings; each listed option is at least 10000, which keeps
                // duzinaTesta/1000 at least 10.
                String text = mySpinner.getSelectedItem().toString();
                if (text.equals("10сек.")) {
                    duzinaTesta = 10000;
                }
                if (text.equals("20сек.")) {
                    duzinaTesta = 20000;
                }
                if (text.equals("1мин.")) {
                    duzinaTesta = 60000;
                }
                if (text.equals("5мин.")) {
                    duzinaTesta = 300000;
                }
                if (text.equals("10мин.")) {
                    duzinaTesta = 600000;
                }
                if (text.equals("1час")) {
                    duzinaTesta = 3600000;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Stops a run the same way as the stop button, clears every score and sets prviPutOtvorena so
     * the next visit starts blank. It restarts the MainActivity monitor if that is enabled and not
     * running, and then closes the screen.
     */
    @Override
    public void onBackPressed() {
        View view = findViewById(R.id.activity_test);
        view.setKeepScreenOn(false);
        radi = false;
        testRadi = false;
        // A new token makes a running coordinator skip its remaining waits and worker launches
        // even if it is between phases.
        kojiPritisakNaStart = System.currentTimeMillis();
        NitC.StopSve0o();
        NitC.StopSve1o();
        NitC.StopSve2o();
        NitC.StopSve3o();
        NitC.StopSve4o();
        NitC.StopSve5o();
        NitC.StopSve6o();
        NitC.StopSve7o();
        NitC.StopSve8o();
        NitC.StopSve9o();
        NitC.StopSve10o();
        NitC.StopSve11o();
        NitC.StopSve12o();
        NitC.StopSve13o();
        NitC.StopSve14o();
        NitC.StopSve15o();
        NitC.StopSve16o();
        NitC.StopSve17o();
        NitC.StopSve18o();
        NitC.StopSve19o();
        NitC.StopSve20o();
        NitC.StopSve21o();
        NitC.StopSve22o();
        NitC.StopSve23o();
        NitC.StopSve24o();
        NitC.StopSve25o();
        NitC.StopSve26o();
        NitC.StopSve27o();
        NitC.StopSve28o();
        NitC.StopSve29o();
        NitC.StopSve30o();
        NitC.StopSve31o();
        NitC.StopSve32o();
        NitC.StopSve33o();
        NitC.StopSve34o();
        NitC.StopSve35o();
        NitC.StopSve36o();
        NitC.StopSve37o();
        NitC.StopSve38o();
        NitC.StopSve39o();

        for (int i = 0; i < 40; i++) {
            NitC.kojaRadi[i] = true;
        }

        spinner1.setEnabled(true);
        // The monitor that onCreate stopped is started again only when it is enabled and not
        // already running.
        if (MainActivity.cpuMonitor) {
            if (!MainActivity.monitirRadi) {
                MainActivity.funkcijaZaMonitor();
            }
        }
        rezultatB1 = 0;
        rezultatB2 = 0;
        rezultatB3 = 0;
        rezultatB4 = 0;
        rezultatU = 0;
        // The next onCreate then skips redrawing results and shows the labels as laid out.
        prviPutOtvorena = true;

        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }

        finish();

    }
}
