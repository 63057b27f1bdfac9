/*
 * Declares a class with no members, so it holds no state or behaviour.
 */
package com.torvevel.tsp.fragment.scoremanage;

public class SSubMakeScoreFragment {
}
