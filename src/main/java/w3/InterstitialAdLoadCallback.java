/*
 * Adds no members; gives load callbacks their own type over f_2.
 */
package w3;

import e1.f_2;

public abstract class InterstitialAdLoadCallback extends f_2 {}
