/*
 * Pairs plain int index constants with int arrays whose elements those indexes select, so a reader
 * takes an array and reads the element at a named position. The class has no methods and no
 * mutable state of its own; every member is a public static final field set once when the class
 * loads. An index constant only makes sense together with the array it is used on, and that
 * pairing lives in the calling code, not here. Values repeat freely among the index constants,
 * because each one is a position inside some array rather than an identity.
 */
package app.ui.ids;

// Styleable attribute indexes and the attribute id arrays they index into.
public final class StyleableAttributes {

    /**
     * Each int field here is a constant variable initialised from a literal, so javac copies its
     * value into every class that reads it. A changed number therefore takes effect in those
     * classes only after they are recompiled too. The arrays below are not inlined this way, since
     * an array reference is read at run time.
     */
    public static final int ATTR_A0=32;
    public static final int ATTR_A1=0;
    public static final int ATTR_A2=5;
    public static final int ATTR_A3=25;
    public static final int ATTR_A4=18;
    public static final int ATTR_A5=27;
    /**
     * The bare capital names from ATTR_B to ATTR_S run from 0 to 17 in step with the alphabet:
     * ATTR_B is 0, ATTR_G is 5 and ATTR_S is 17. Used as a set, they need an array of at least 18
     * elements. ATTR_T has no bare form, and the next bare run starts again at 0 with ATTR_U.
     */
    public static final int ATTR_B=0;
    public static final int ATTR_B0=33;
    public static final int ATTR_B1=1;
    public static final int ATTR_B2=6;
    public static final int ATTR_B3=26;
    public static final int ATTR_B4=19;
    public static final int ATTR_B5=28;
    public static final int ATTR_C=1;
    public static final int ATTR_C0=34;
    public static final int ATTR_C2=7;
    public static final int ATTR_C3=29;
    public static final int ATTR_C4=20;
    /**
     * ATTR_C5 holds 29 just like ATTR_C3, and the D, E, F and G pairs match too, at 30, 31, 32 and
     * 33. Equal numbers select the same attribute only when both are applied to the same array; on
     * different arrays they select unrelated elements.
     */
    public static final int ATTR_C5=29;
    public static final int ATTR_D=2;
    public static final int ATTR_D0=35;
    public static final int ATTR_D1=0;
    public static final int ATTR_D2=8;
    public static final int ATTR_D3=30;
    public static final int ATTR_D4=21;
    public static final int ATTR_D5=30;
    public static final int ATTR_E=3;
    public static final int ATTR_E0=36;
    public static final int ATTR_E1=1;
    public static final int ATTR_E2=9;
    public static final int ATTR_E3=31;
    public static final int ATTR_E4=22;
    public static final int ATTR_E5=31;
    public static final int ATTR_F=4;
    public static final int ATTR_F0=37;
    public static final int ATTR_F1=2;
    public static final int ATTR_F3=32;
    public static final int ATTR_F4=23;
    public static final int ATTR_F5=32;
    public static final int ATTR_G=5;
    /**
     * The 0-suffixed series goes from 32 at ATTR_A0 to 37 at ATTR_F0 and then jumps to 39 here, so
     * that series has no name for position 38.
     */
    public static final int ATTR_G0=39;
    public static final int ATTR_G2=0;
    public static final int ATTR_G3=33;
    public static final int ATTR_G4=24;
    public static final int ATTR_G5=33;
    public static final int ATTR_H=6;
    public static final int ATTR_H0=40;
    public static final int ATTR_H1=0;
    public static final int ATTR_H2=1;
    public static final int ATTR_H4=25;
    public static final int ATTR_H5=34;
    public static final int ATTR_I=7;
    public static final int ATTR_I0=41;
    public static final int ATTR_I1=1;
    public static final int ATTR_I3=0;
    public static final int ATTR_I5=35;
    public static final int ATTR_J=8;
    public static final int ATTR_J1=2;
    public static final int ATTR_J2=0;
    public static final int ATTR_J4=0;
    public static final int ATTR_J5=36;
    public static final int ATTR_K=9;
    /**
     * The 0-suffixed series starts over at 0 here, after reaching 41 at ATTR_I0. A drop back to a
     * small number like this begins a new run, which, like the others, counts positions from the
     * first element of whatever array it is used with.
     */
    public static final int ATTR_K0=0;
    public static final int ATTR_K1=3;
    public static final int ATTR_K2=1;
    public static final int ATTR_K3=0;
    public static final int ATTR_K4=1;
    public static final int ATTR_K5=37;
    public static final int ATTR_L=10;
    public static final int ATTR_L0=1;
    public static final int ATTR_L4=2;
    public static final int ATTR_L5=38;
    public static final int ATTR_M=11;
    public static final int ATTR_M0=2;
    public static final int ATTR_M1=0;
    public static final int ATTR_M2=0;
    public static final int ATTR_M3=0;
    public static final int ATTR_M4=3;
    public static final int ATTR_M5=39;
    public static final int ATTR_N=12;
    public static final int ATTR_N0=3;
    public static final int ATTR_N2=1;
    public static final int ATTR_N4=4;
    public static final int ATTR_N5=40;
    public static final int ATTR_O=13;
    public static final int ATTR_O0=4;
    public static final int ATTR_O1=0;
    public static final int ATTR_O3=0;
    public static final int ATTR_O4=5;
    public static final int ATTR_O5=41;
    public static final int ATTR_P=14;
    public static final int ATTR_P0=5;
    public static final int ATTR_P1=1;
    public static final int ATTR_P2=0;
    public static final int ATTR_P3=1;
    public static final int ATTR_P4=6;
    public static final int ATTR_P5=42;
    public static final int ATTR_Q=15;
    public static final int ATTR_Q0=6;
    public static final int ATTR_Q1=2;
    public static final int ATTR_Q2=1;
    public static final int ATTR_Q3=2;
    public static final int ATTR_Q4=7;
    public static final int ATTR_Q5=43;
    public static final int ATTR_R=16;
    public static final int ATTR_R1=3;
    public static final int ATTR_R2=2;
    public static final int ATTR_R3=3;
    public static final int ATTR_R4=8;
    public static final int ATTR_R5=44;
    public static final int ATTR_S=17;
    public static final int ATTR_S0=0;
    public static final int ATTR_S1=4;
    public static final int ATTR_S3=4;
    public static final int ATTR_S4=9;
    public static final int ATTR_S5=45;
    public static final int ATTR_T0=1;
    public static final int ATTR_T1=5;
    public static final int ATTR_T2=0;
    public static final int ATTR_T3=5;
    public static final int ATTR_T4=10;
    public static final int ATTR_T5=46;
    public static final int ATTR_U=0;
    public static final int ATTR_U1=6;
    public static final int ATTR_U2=1;
    public static final int ATTR_U3=6;
    public static final int ATTR_U4=12;
    public static final int ATTR_U5=47;
    public static final int ATTR_V=1;
    public static final int ATTR_V0=0;
    public static final int ATTR_V1=7;
    public static final int ATTR_V2=2;
    public static final int ATTR_V3=7;
    public static final int ATTR_V4=14;
    public static final int ATTR_V5=48;
    public static final int ATTR_W=2;
    public static final int ATTR_W0=1;
    public static final int ATTR_W1=8;
    public static final int ATTR_W3=8;
    public static final int ATTR_W5=49;
    public static final int ATTR_X=3;
    public static final int ATTR_X0=2;
    public static final int ATTR_X1=9;
    public static final int ATTR_X2=0;
    public static final int ATTR_X3=9;
    public static final int ATTR_X4=0;
    public static final int ATTR_X5=50;
    public static final int ATTR_Y=4;
    public static final int ATTR_Y1=10;
    public static final int ATTR_Y2=1;
    public static final int ATTR_Y5=51;
    public static final int ATTR_Z=5;
    public static final int ATTR_Z0=0;
    public static final int ATTR_Z1=11;
    public static final int ATTR_Z2=2;
    public static final int ATTR_Z3=0;
    public static final int ATTR_Z4=0;
    public static final int ATTR_Z5=52;
    public static final int ATTR_a0=6;
    public static final int ATTR_a1=2;
    public static final int ATTR_a2=12;
    public static final int ATTR_a4=1;
    public static final int ATTR_a5=1;
    /**
     * The 6-suffixed series climbs from 53 here to 64 at ATTR_j6, skipping 55 and 56 between
     * ATTR_b6 and ATTR_c6. Of the arrays in this class, only ATTRS_Y4, with 65 elements, is long
     * enough to take such numbers, and 64 would be its last index. On any shorter array they raise
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_a6=53;
    public static final int ATTR_b=0;
    public static final int ATTR_b0=7;
    public static final int ATTR_b1=3;
    public static final int ATTR_b2=13;
    public static final int ATTR_b3=0;
    public static final int ATTR_b4=2;
    public static final int ATTR_b5=2;
    public static final int ATTR_b6=54;
    public static final int ATTR_c=1;
    public static final int ATTR_c0=8;
    public static final int ATTR_c1=4;
    public static final int ATTR_c2=14;
    public static final int ATTR_c3=1;
    public static final int ATTR_c4=3;
    public static final int ATTR_c5=3;
    public static final int ATTR_c6=57;
    public static final int ATTR_d=2;
    public static final int ATTR_d0=9;
    public static final int ATTR_d1=5;
    public static final int ATTR_d2=15;
    public static final int ATTR_d3=2;
    public static final int ATTR_d4=4;
    public static final int ATTR_d5=4;
    public static final int ATTR_d6=58;
    public static final int ATTR_e=3;
    public static final int ATTR_e0=10;
    public static final int ATTR_e2=16;
    public static final int ATTR_e3=3;
    public static final int ATTR_e4=5;
    public static final int ATTR_e5=5;
    public static final int ATTR_e6=59;
    public static final int ATTR_f=4;
    public static final int ATTR_f0=11;
    public static final int ATTR_f1=0;
    public static final int ATTR_f2=19;
    public static final int ATTR_f3=4;
    public static final int ATTR_f4=6;
    public static final int ATTR_f5=6;
    public static final int ATTR_f6=60;
    public static final int ATTR_g=5;
    public static final int ATTR_g0=12;
    public static final int ATTR_g1=1;
    public static final int ATTR_g2=20;
    public static final int ATTR_g3=5;
    public static final int ATTR_g4=7;
    public static final int ATTR_g5=7;
    public static final int ATTR_g6=61;
    public static final int ATTR_h=6;
    public static final int ATTR_h0=13;
    public static final int ATTR_h3=6;
    public static final int ATTR_h5=8;
    public static final int ATTR_h6=62;
    public static final int ATTR_i=7;
    public static final int ATTR_i0=14;
    public static final int ATTR_i1=0;
    public static final int ATTR_i2=0;
    public static final int ATTR_i3=7;
    public static final int ATTR_i4=0;
    public static final int ATTR_i5=9;
    public static final int ATTR_i6=63;
    public static final int ATTR_j0=15;
    public static final int ATTR_j1=1;
    public static final int ATTR_j2=1;
    public static final int ATTR_j3=8;
    public static final int ATTR_j4=1;
    public static final int ATTR_j5=10;
    public static final int ATTR_j6=64;
    public static final int ATTR_k=0;
    public static final int ATTR_k0=16;
    public static final int ATTR_k1=2;
    public static final int ATTR_k2=2;
    public static final int ATTR_k3=9;
    public static final int ATTR_k4=2;
    public static final int ATTR_k5=11;
    public static final int ATTR_l=1;
    public static final int ATTR_l0=17;
    public static final int ATTR_l1=3;
    public static final int ATTR_l3=10;
    public static final int ATTR_l4=3;
    public static final int ATTR_l5=12;
    /**
     * After ATTR_j6 the 6-suffixed names start over at 0 with ATTR_l6, followed by 1 and 2 for
     * ATTR_m6 and ATTR_n6. The same suffix thus covers two unrelated runs, and the suffix alone
     * does not tell which array a constant belongs to.
     */
    public static final int ATTR_l6=0;
    public static final int ATTR_m=2;
    public static final int ATTR_m0=18;
    public static final int ATTR_m1=4;
    public static final int ATTR_m2=1;
    public static final int ATTR_m3=11;
    public static final int ATTR_m4=4;
    public static final int ATTR_m5=13;
    public static final int ATTR_m6=1;
    public static final int ATTR_n0=19;
    public static final int ATTR_n1=5;
    public static final int ATTR_n2=2;
    public static final int ATTR_n3=12;
    public static final int ATTR_n4=5;
    public static final int ATTR_n5=14;
    public static final int ATTR_n6=2;
    public static final int ATTR_o=0;
    public static final int ATTR_o0=20;
    public static final int ATTR_o1=6;
    public static final int ATTR_o2=3;
    public static final int ATTR_o3=13;
    public static final int ATTR_o4=6;
    public static final int ATTR_o5=15;
    public static final int ATTR_p=1;
    public static final int ATTR_p0=21;
    public static final int ATTR_p1=7;
    public static final int ATTR_p2=4;
    public static final int ATTR_p3=14;
    public static final int ATTR_p4=7;
    public static final int ATTR_p5=16;
    public static final int ATTR_q=2;
    public static final int ATTR_q0=22;
    public static final int ATTR_q1=8;
    public static final int ATTR_q2=6;
    public static final int ATTR_q3=15;
    public static final int ATTR_q4=8;
    public static final int ATTR_q5=17;
    public static final int ATTR_r=3;
    public static final int ATTR_r0=23;
    public static final int ATTR_r1=9;
    public static final int ATTR_r2=7;
    public static final int ATTR_r3=16;
    public static final int ATTR_r4=9;
    public static final int ATTR_r5=18;
    public static final int ATTR_s=4;
    public static final int ATTR_s0=24;
    public static final int ATTR_s1=10;
    public static final int ATTR_s2=8;
    public static final int ATTR_s3=17;
    public static final int ATTR_s4=10;
    public static final int ATTR_s5=19;
    public static final int ATTR_t=5;
    public static final int ATTR_t0=25;
    public static final int ATTR_t1=11;
    public static final int ATTR_t2=9;
    public static final int ATTR_t3=18;
    public static final int ATTR_t4=11;
    public static final int ATTR_t5=20;
    public static final int ATTR_u=6;
    public static final int ATTR_u0=26;
    public static final int ATTR_u1=12;
    public static final int ATTR_u3=19;
    public static final int ATTR_u4=12;
    public static final int ATTR_u5=21;
    public static final int ATTR_v=7;
    public static final int ATTR_v0=27;
    public static final int ATTR_v1=15;
    public static final int ATTR_v2=0;
    public static final int ATTR_v3=20;
    public static final int ATTR_v4=13;
    public static final int ATTR_v5=22;
    public static final int ATTR_w=8;
    public static final int ATTR_w0=28;
    public static final int ATTR_w1=16;
    public static final int ATTR_w2=1;
    public static final int ATTR_w3=21;
    public static final int ATTR_w4=14;
    public static final int ATTR_w5=23;
    public static final int ATTR_x=9;
    public static final int ATTR_x0=29;
    public static final int ATTR_x2=2;
    public static final int ATTR_x3=22;
    public static final int ATTR_x4=15;
    public static final int ATTR_x5=24;
    public static final int ATTR_y=10;
    public static final int ATTR_y0=30;
    public static final int ATTR_y1=0;
    public static final int ATTR_y2=3;
    public static final int ATTR_y3=23;
    public static final int ATTR_y4=16;
    public static final int ATTR_y5=25;
    public static final int ATTR_z=11;
    public static final int ATTR_z0=31;
    public static final int ATTR_z2=4;
    public static final int ATTR_z3=24;
    public static final int ATTR_z4=17;
    public static final int ATTR_z5=26;
    /**
     * Each array in this class lists its values in strictly ascending order with no value repeated
     * within it, as here with 16842964, 16843919, 16844096 and then 2130968952. Declaring an array
     * final fixes only the reference: any code that reaches the field can still overwrite its
     * elements, and every reader sees such a write. The same value may sit at different positions
     * in different arrays. For example, 2130968952 is at index 3 here but at index 4 in ATTRS_h1,
     * so an index taken for one array is wrong for another.
     */
    public static final int[] ATTRS_a={16842964,16843919,16844096,2130968952,2130968975,2130969229,2130969230,2130969514};
    public static final int[] ATTRS_j={2130969225,2130969226,2130969227};
    public static final int[] ATTRS_n={2130968648,2130968658,2130968659,2130968661,2130968662,2130968663,2130969075,2130969076,2130969293,2130969353,2130969709,2130969710};
    public static final int[] ATTRS_A={16843039,16843040,16843840,2130968656,2130968672,2130968673,2130968674,2130968675,2130968676,2130968678,2130968679,2130968680,2130969051,2130969365,2130969367,2130969368,2130969371,2130969456,2130969459};
    /**
     * ATTRS_T holds 42 elements, so indexes 0 through 41 are valid on it; it is the second largest
     * array here, after ATTRS_Y4.
     */
    public static final int[] ATTRS_T={16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968743,2130968744,2130968747,2130968748,2130968750,2130968751,2130968752,2130968754,2130968755,2130968756,2130968757,2130968758,2130968759,2130968760,2130968765,2130968766,2130968767,2130968769,2130968784,2130968785,2130968786,2130968787,2130968788,2130968789,2130968790,2130968966,2130969064,2130969079,2130969083,2130969432,2130969456,2130969459,2130969466,2130969615,2130969630};
    public static final int[] ATTRS_J0={2130968742,2130968761,2130968762,2130968763,2130969453,2130969482,2130969483};
    public static final int[] ATTRS_R0={2130968780,2130968783};
    public static final int[] ATTRS_U0={2130968781,2130969281,2130969454};
    public static final int[] ATTRS_Y0={2130968794,2130968952,2130968985,2130969064,2130969466,2130969479};
    public static final int[] ATTRS_e1={2130968670,2130968671};
    public static final int[] ATTRS_h1={16842766,2130968656,2130968657,2130968684,2130968952,2130968966,2130968997,2130968998,2130969064,2130969077,2130969295,2130969405,2130969432,2130969456,2130969459,2130969466,2130969704};
    /**
     * ATTRS_x1 has one element, equal to the first element of ATTRS_e1. Index 0 is therefore the
     * only valid index on it, and it gives the same value as index 0 of ATTRS_e1.
     */
    public static final int[] ATTRS_x1={2130968670};
    public static final int[] ATTRS_z1={2130969129,2130969233};
    public static final int[] ATTRS_C1={16843017,16843264,2130969048};
    public static final int[] ATTRS_G1={2130968649,2130968650,2130968651,2130968652};
    public static final int[] ATTRS_L1={16843296};
    public static final int[] ATTRS_N1={16842964,16843191,16843192,16843193,16843194,16843237,2130968656,2130968657,2130968877,2130968952,2130969078,2130969080,2130969081,2130969082,2130969084,2130969085,2130969432,2130969456,2130969459,2130969516,2130969517};
    public static final int[] ATTRS_h2={2130968741,2130969453,2130969483};
    public static final int[] ATTRS_l2={16843277,2130968902,2130968903,2130968904,2130968905,2130969352,2130969415,2130969735,2130969736,2130969737};
    public static final int[] ATTRS_u2={16843191,16843192,16843193,16843194,2130969110,2130969122,2130969123,2130969130,2130969131,2130969135};
    /**
     * ATTRS_F2 and ATTRS_I2 hold the same two values in the same order but are separate array
     * objects. Arrays.equals reports them equal while == does not, and a write into one leaves the
     * other unchanged.
     */
    public static final int[] ATTRS_F2={2130968716,2130969705};
    public static final int[] ATTRS_I2={2130968716,2130969705};
    /**
     * ATTRS_L2 holds the pair 2130969456 and 2130969459, which also appears adjacent and in that
     * order inside larger arrays, for example at indexes 17 and 18 of ATTRS_A. Here the same pair
     * sits at indexes 0 and 1.
     */
    public static final int[] ATTRS_L2={2130969456,2130969459};
    /**
     * ATTRS_O2 and ATTRS_S2 share their last two values, so index 1 or 2 gives the same number
     * from either array, while index 0 differs.
     */
    public static final int[] ATTRS_O2={16843958,16844159,2130969232};
    public static final int[] ATTRS_S2={16842804,16844159,2130969232};
    public static final int[] ATTRS_W2={2130969346,2130969525,2130969657};
    /**
     * ATTRS_a3 has 34 elements, at indexes 0 through 33. Its values climb in runs with gaps, so an
     * element's index is its count from the start. For example, 2130969111 is at index 11,
     * directly after 2130969109 at index 10, even though the values differ by 2.
     */
    public static final int[] ATTRS_a3={16842931,16842964,16842973,16843039,2130968687,2130968920,2130968921,2130968943,2130968952,2130969057,2130969109,2130969111,2130969113,2130969114,2130969115,2130969116,2130969122,2130969123,2130969124,2130969125,2130969126,2130969127,2130969128,2130969132,2130969135,2130969136,2130969300,2130969456,2130969459,2130969519,2130969520,2130969521,2130969522,2130969678};
    public static final int[] ATTRS_H3={2130969281};
    public static final int[] ATTRS_J3={2130969104};
    public static final int[] ATTRS_L3={2130968677};
    public static final int[] ATTRS_N3={2130968872,2130968873,2130968874,2130968875,2130968876,2130968878,2130968879,2130968880,2130968881,2130968882};
    public static final int[] ATTRS_Y3={16843039,2130968612,2130968630,2130968653,2130968656,2130968657,2130968952,2130969291};
    /**
     * Most values here run in steps of one, with a few skipped. The index of an element is its
     * place in the list, not its distance from the first value. For example, the value ending in
     * 561 sits at index 22, not at 23, its distance from the first value.
     */
    public static final int[] ATTRS_h4={2130969538,2130969539,2130969540,2130969541,2130969542,2130969543,2130969544,2130969545,2130969546,2130969547,2130969548,2130969549,2130969550,2130969551,2130969552,2130969553,2130969554,2130969555,2130969556,2130969557,2130969558,2130969559,2130969561,2130969563,2130969564,2130969565};
    /**
     * ATTRS_I4 has 16 elements, at indexes 0 through 15. Its first value, 16842901, also appears
     * in ATTRS_T at index 1.
     */
    public static final int[] ATTRS_I4={16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969036,2130969045,2130969570,2130969625};
    public static final int[] ATTRS_W4={2130969620};
    /**
     * ATTRS_Y4 is the largest array here, with 65 elements at indexes 0 through 64. The pair
     * 2130969456 and 2130969459 sits here at indexes 55 and 56.
     */
    public static final int[] ATTRS_Y4={16842766,16842906,16843039,16843071,16843088,2130968691,2130968692,2130968693,2130968694,2130968695,2130968696,2130968697,2130968698,2130968699,2130968700,2130968701,2130968883,2130968884,2130968885,2130968886,2130968887,2130968888,2130968958,2130968959,2130968960,2130968961,2130968962,2130968963,2130968967,2130968968,2130968969,2130968970,2130968971,2130968972,2130968973,2130968976,2130969059,2130969060,2130969061,2130969062,2130969069,2130969070,2130969071,2130969072,2130969375,2130969376,2130969377,2130969378,2130969379,2130969389,2130969390,2130969391,2130969401,2130969402,2130969403,2130969456,2130969459,2130969502,2130969503,2130969504,2130969505,2130969506,2130969529,2130969530,2130969531};
    /**
     * ATTRS_k6 has three elements, at indexes 0 through 2. Its first value, 16842804, also opens
     * ATTRS_T and ATTRS_S2.
     */
    public static final int[] ATTRS_k6={16842804,2130968964,2130968965};
}
