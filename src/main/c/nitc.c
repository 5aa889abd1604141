/* The pass of NitC in C: the same search as NitJava's, with a stop flag for each of the 40 slots. */
#include <limits.h>
#include <stdlib.h>
#include "skynet_cputhrottlingtest_NitC.h"

#define NEMA INT_MIN

static volatile int zaustavljen[40];

typedef struct {
    int slot, cilj, najblize;
} Pretraga;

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

/* Replaces b[i] and b[j] by each allowed b[i] op b[j] and goes on with every pair of what is left. */
static void kombinuj(const int *b, int koliko, int i, int j, Pretraga *p) {
    int c[11], k = 0, m, op, v, x, y;
    if (zaustavljen[p->slot]) {
        return;
    }
    for (m = 0; m < koliko; m++) {
        if (m != i && m != j) {
            c[k++] = b[m];
        }
    }
    for (op = 0; op < 4; op++) {
        v = racunaj(b[i], b[j], op);
        if (v == NEMA) {
            continue;
        }
        c[k] = v;
        if (abs(v - p->cilj) < abs(p->najblize - p->cilj)) {
            p->najblize = v;
        }
        for (x = 0; x <= k; x++) {
            for (y = 0; y <= k; y++) {
                if (x != y) {
                    kombinuj(c, k + 1, x, y, p);
                }
            }
        }
    }
}

JNIEXPORT void JNICALL Java_skynet_cputhrottlingtest_NitC_pusti(JNIEnv *env, jclass cls, jint slot) {
    zaustavljen[slot] = 0;
}

JNIEXPORT jint JNICALL Java_skynet_cputhrottlingtest_NitC_prolaz(JNIEnv *env, jclass cls, jint slot,
        jint prvi, jint drugi, jintArray a, jint brojBrojeva, jint trazeniBroj) {
    int b[11];
    Pretraga p = {slot, trazeniBroj, -1000000};
    (*env)->GetIntArrayRegion(env, a, 0, brojBrojeva, b);
    kombinuj(b, brojBrojeva, prvi, drugi, &p);
    return zaustavljen[slot] ? NEMA : p.najblize;
}

#define STOP(n) \
    JNIEXPORT void JNICALL Java_skynet_cputhrottlingtest_NitC_StopSve##n##o(JNIEnv *env, jclass cls) { \
        zaustavljen[n] = 1; \
    }

STOP(0) STOP(1) STOP(2) STOP(3) STOP(4) STOP(5) STOP(6) STOP(7) STOP(8) STOP(9)
STOP(10) STOP(11) STOP(12) STOP(13) STOP(14) STOP(15) STOP(16) STOP(17) STOP(18) STOP(19)
STOP(20) STOP(21) STOP(22) STOP(23) STOP(24) STOP(25) STOP(26) STOP(27) STOP(28) STOP(29)
STOP(30) STOP(31) STOP(32) STOP(33) STOP(34) STOP(35) STOP(36) STOP(37) STOP(38) STOP(39)
