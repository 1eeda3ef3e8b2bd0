/*
 * Stand-in for the native video player library's (libvlc JNI wrapper) exception: thrown when the
 * library can't be loaded. The stand-in never throws it.
 */
package vlc.android;

public class LibVlcException extends Exception {

	private static final long serialVersionUID = 1L;
}
