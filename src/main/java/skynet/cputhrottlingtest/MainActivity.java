package skynet.cputhrottlingtest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    /**
     * monitirRadi keeps the monitor thread running. cpuMonitor and drziUkljucenEkran are the two
     * options of this screen; Test reads them.
     */
    public static boolean monitirRadi, cpuMonitor, drziUkljucenEkran;
    public static View slikaObj, textObj;
    /** The same literal as Test.semafor, so both names hold one object. */
    public static String semafor = "nesto";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        slikaObj = findViewById(R.id.slika);
        textObj = findViewById(R.id.text);

        CheckBox monitor = findViewById(R.id.cpuMonitor);
        monitor.setChecked(cpuMonitor);
        monitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cpuMonitor = isChecked;
                if (isChecked) {
                    funkcijaZaMonitor();
                } else {
                    monitirRadi = false;
                    slikaObj.setVisibility(View.GONE);
                    textObj.setVisibility(View.GONE);
                }
            }
        });
        CheckBox ekran = findViewById(R.id.drziUkljucenEkran);
        ekran.setChecked(drziUkljucenEkran);
        ekran.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                drziUkljucenEkran = isChecked;
            }
        });

        findViewById(R.id.otvoriTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Test.class));
            }
        });

        if (cpuMonitor) {
            funkcijaZaMonitor();
        }
    }

    /**
     * Shows the monitor and starts a thread that, while monitirRadi holds, posts the CPU load of
     * the last second, read from /proc/stat, to textObj.
     */
    public static void funkcijaZaMonitor() {
        monitirRadi = true;
        slikaObj.setVisibility(View.VISIBLE);
        textObj.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long[] pre = procitajCpu();
                while (monitirRadi) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                    long[] sada = procitajCpu();
                    final long ukupno = sada[0] - pre[0], zauzeto = ukupno - (sada[1] - pre[1]);
                    pre = sada;
                    if (ukupno > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) textObj).setText("Загрузка ЦП: " + (zauzeto * 100 / ukupno) + "%");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * All CPU time (user to steal; guest time is already in user) and the idle part of it (idle
     * and iowait), from the first line of /proc/stat.
     */
    private static long[] procitajCpu() {
        long[] vreme = new long[2];
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] polja = in.readLine().trim().split("\\s+");
            for (int k = 1; k < polja.length && k <= 8; k++) {
                long v = Long.parseLong(polja[k]);
                vreme[0] += v;
                if (k == 4 || k == 5) {
                    vreme[1] += v;
                }
            }
        } catch (IOException ignored) {
        }
        return vreme;
    }
}
