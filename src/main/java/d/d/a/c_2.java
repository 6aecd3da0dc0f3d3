package d.d.a;

public final class c_2 {

	/**
	 * Package-private field; only code in d.d.a can reach it.
	 */
	d.d.a.a0.c_2 a;

}
