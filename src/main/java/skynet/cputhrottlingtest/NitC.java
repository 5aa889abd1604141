package skynet.cputhrottlingtest;

/**
 * The native counterpart of NitJava: the same loop, with each pass run in C (src/main/c/nitc.c).
 * Each thread runs in one of 40 slots, and StopSveNo() makes a pass running in slot N return at
 * once.
 */
public class NitC extends NitJava {

    static {
        System.loadLibrary("nitc");
    }

    /** True means the slot is free. A thread takes the first free one when it starts. */
    public static boolean[] kojaRadi = new boolean[40];
    private int slot;

    public NitC(int prvi, int drugi, long proveraKojeNiti) {
        super(prvi, drugi, proveraKojeNiti);
    }

    @Override
    public void run() {
        synchronized (kojaRadi) {
            while (slot < kojaRadi.length - 1 && !kojaRadi[slot]) {
                slot++;
            }
            kojaRadi[slot] = false;
        }
        pusti(slot);
        super.run();
    }

    @Override
    int prolaz() {
        return prolaz(slot, prvi, drugi, Test.a, Test.brojBrojeva, Test.trazeniBroj);
    }

    /** Clears the slot's stop flag, so a thread that takes the slot after a stop runs normally. */
    static native void pusti(int slot);

    /** One pass in C; NEMA when the slot was stopped during it. */
    static native int prolaz(int slot, int prvi, int drugi, int[] a, int brojBrojeva, int trazeniBroj);

    public static native void StopSve0o();
    public static native void StopSve1o();
    public static native void StopSve2o();
    public static native void StopSve3o();
    public static native void StopSve4o();
    public static native void StopSve5o();
    public static native void StopSve6o();
    public static native void StopSve7o();
    public static native void StopSve8o();
    public static native void StopSve9o();
    public static native void StopSve10o();
    public static native void StopSve11o();
    public static native void StopSve12o();
    public static native void StopSve13o();
    public static native void StopSve14o();
    public static native void StopSve15o();
    public static native void StopSve16o();
    public static native void StopSve17o();
    public static native void StopSve18o();
    public static native void StopSve19o();
    public static native void StopSve20o();
    public static native void StopSve21o();
    public static native void StopSve22o();
    public static native void StopSve23o();
    public static native void StopSve24o();
    public static native void StopSve25o();
    public static native void StopSve26o();
    public static native void StopSve27o();
    public static native void StopSve28o();
    public static native void StopSve29o();
    public static native void StopSve30o();
    public static native void StopSve31o();
    public static native void StopSve32o();
    public static native void StopSve33o();
    public static native void StopSve34o();
    public static native void StopSve35o();
    public static native void StopSve36o();
    public static native void StopSve37o();
    public static native void StopSve38o();
    public static native void StopSve39o();
}
