/*
 * Gathers the string-array ids of the azkar categories as named constants, so that the main menu
 * and the reader use one shared set of values for the "type" extra.
 */
package com.application.qasas_ul_quran_mp3;

/**
 * The azkar categories that the main menu passes to the reader as its "type" extra: each one is
 * the id of the string-array that holds that category's azkar.
 */
public final class ResourcePool {
    public static final int ADKAR1 = R.array.adkar1;// morning
    public static final int ADKAR2 = R.array.adkar2;// evening
    public static final int ADKAR3 = R.array.adkar3;// sleep
    /**
     * The ADKARMO numbers do not follow the menu's button order: the main-screen tests map
     * button_az1 to adkarmo2 and button_az14 to adkarmo1. Check that table before renaming or
     * renumbering any of these constants.
     */
    public static final int ADKARMO1 = R.array.adkarmo1;
    public static final int ADKARMO2 = R.array.adkarmo2;
    public static final int ADKARMO3 = R.array.adkarmo3;
    public static final int ADKARMO4 = R.array.adkarmo4;
    public static final int ADKARMO5 = R.array.adkarmo5;
    public static final int ADKARMO6 = R.array.adkarmo6;
    public static final int ADKARMO7 = R.array.adkarmo7;
    public static final int ADKARMO8 = R.array.adkarmo8;
    public static final int ADKARMO9 = R.array.adkarmo9;
    public static final int ADKARMO10 = R.array.adkarmo10;
    public static final int ADKARMO11 = R.array.adkarmo11;
    public static final int ADKARMO12 = R.array.adkarmo12;
    public static final int ADKARMO13 = R.array.adkarmo13;
    public static final int ADKARMO14 = R.array.adkarmo14;
    public static final int ADKARMO15 = R.array.adkarmo15;
    public static final int ADKARMO16 = R.array.adkarmo16;

    /**
     * The constructor is private and empty, so the class only holds constants and is never
     * instantiated.
     */
    private ResourcePool() {
    }
}
