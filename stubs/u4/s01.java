// Stand-in for a Play in-app review completion listener: logs the outcome, as ga does.
package u4;

public final class s01 extends ga {}
