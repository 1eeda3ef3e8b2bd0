package cn.welravia.wisdom.city;

/**
 * Permission name strings kept in one place so callers use the constants.
 */
public final class Manifest {

	public static final class permission { 
		public static final String RECIVER = "cn.welravia.wisdom.city.mc.permission.RECIVER";
		/**
		 * Allows an application to capture image or video from the camera.
		 * <p>Protection level: dangerous
		 */
		public static final String CAMERA = "android.permission.CAMERA";
		
	} 
	
}
