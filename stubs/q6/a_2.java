// Stand-in for Play in-app review's review info.
package q6;

public final class a_2 {}
