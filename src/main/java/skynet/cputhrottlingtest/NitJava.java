package skynet.cputhrottlingtest;

/**
 * A measuring worker. One pass searches every expression that begins with a[prvi] op a[drugi] and
 * goes on combining any ordered pair of the values left (Test.a, Test.brojBrojeva), op being + − × ÷,
 * − only when the result is positive and ÷ only when it is exact. The pass's result is the reached
 * value closest to Test.trazeniBroj.
 */
public class NitJava extends Thread {

    /** An operation that is not allowed, and a native pass that was stopped. */
    static final int NEMA = Integer.MIN_VALUE;

    final int prvi, drugi;
    final long proveraKojeNiti;
    private int cilj, najblize;

    public NitJava(int prvi, int drugi, long proveraKojeNiti) {
        this.prvi = prvi;
        this.drugi = drugi;
        this.proveraKojeNiti = proveraKojeNiti;
    }

    /**
     * Repeats passes while this run's phase lasts. A pass whose result differs from this thread's
     * first one marks the CPU as unstable.
     */
    @Override
    public void run() {
        int prviRezultat = NEMA;
        while (Test.testRadi && proveraKojeNiti == Test.kojiPritisakNaStart) {
            int rezultat = prolaz();
            if (rezultat == NEMA) {
                break;
            }
            synchronized (Test.semafor) {
                Test.brojProlaza++;
                if (Math.abs(rezultat - Test.trazeniBroj) < Math.abs(Test.najblizeResenje - Test.trazeniBroj)) {
                    Test.najblizeResenje = rezultat;
                }
                if (prviRezultat == NEMA) {
                    prviRezultat = rezultat;
                } else if (rezultat != prviRezultat) {
                    Test.problem = true;
                }
            }
        }
    }

    int prolaz() {
        cilj = Test.trazeniBroj;
        najblize = -1000000;
        kombinuj(Test.a, Test.brojBrojeva, prvi, drugi);
        return najblize;
    }

    static int racunaj(int x, int y, int op) {
        switch (op) {
            case 0:
                return x + y;
            case 1:
                return x > y ? x - y : NEMA;
            case 2:
                return x * y;
            default:
                return y != 0 && x % y == 0 ? x / y : NEMA;
        }
    }

    /** Replaces b[i] and b[j] by each allowed b[i] op b[j] and goes on with every pair of what is left. */
    private void kombinuj(int[] b, int koliko, int i, int j) {
        int[] c = new int[koliko];
        int k = 0;
        for (int m = 0; m < koliko; m++) {
            if (m != i && m != j) {
                c[k++] = b[m];
            }
        }
        for (int op = 0; op < 4; op++) {
            int v = racunaj(b[i], b[j], op);
            if (v == NEMA) {
                continue;
            }
            c[k] = v;
            if (Math.abs(v - cilj) < Math.abs(najblize - cilj)) {
                najblize = v;
            }
            for (int x = 0; x <= k; x++) {
                for (int y = 0; y <= k; y++) {
                    if (x != y) {
                        kombinuj(c, k + 1, x, y);
                    }
                }
            }
        }
    }
}
