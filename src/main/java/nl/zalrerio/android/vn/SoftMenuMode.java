/*
 * Lists three soft menu modes: visible, translucent or disabled.
 */
package nl.zalrerio.android.vn;

public enum SoftMenuMode {
	VISIBLE,
	TRANSLUCENT,
	DISABLED;
}
