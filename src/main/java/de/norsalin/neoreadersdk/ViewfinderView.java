package de.norsalin.neoreadersdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

/**
 * A view containing all the customizable values of an embeddable scan engine.
 *
 */
public abstract class ViewfinderView extends ViewGroup {
	/* ADVIEW_REFRESH_TIME: 1 minute in milliseconds */
	protected final static int ADVIEW_REFRESH_TIME = 1000 * 60;
	
	
	/**
	 * Creates a new instance of the ViewfinderView.
	 * @param context the context to use.
	 */
	public ViewfinderView(Context context) {
		super(context);		
		// Each constructor must call initMessages after super, otherwise both ad view message ids
		// stay 0 and become indistinguishable.
		initMessages();
	}
	/**
	 * Creates a new instance of the ViewfinderView.
	 * @param context the context to use.
	 * @param attrs the AttributeSet to use.
	 */
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Same initialization as the single-argument constructor, so inflating from XML yields the
		// same message id setup.
		initMessages();
	}
	/**
	 * Creates a new instance of the ViewfinderView.
	 * @param context the context to use.
	 * @param attrs the AttributeSet to use.
	 * @param defStyle the defStyle to use.
	 */
	public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Same initialization as the other constructors, applied when a default style is supplied.
		initMessages();
	}
	
	/**
	 * Tells the ViewfinderView that it now gets created. This has to be called in the appropriate onCreate method.
	 */
	public void onCreate() {
		// Only records the state; nothing in this class acts on it, so the host must forward each
		// lifecycle callback in order for the recorded value to be meaningful.
		lifecycle = Lifecycle.CREATE;
	}
	/**
	 * Tells the ViewfinderView that it now has resumed. This has to be called in the appropriate onResume method.
	 */
	public void onResume()  {
		// Records the resumed state; callers are expected to invoke this from the host's onResume
		// after onCreate.
		lifecycle = Lifecycle.RESUME;
	}
	/**
	 * Tells the ViewfinderView that it now gets paused. This has to be called in the appropriate onPause method.
	 */
	public void onPause() {
		// Records the paused state; must be forwarded from the host's onPause so subclasses see
		// that the component is no longer in the foreground.
		lifecycle = Lifecycle.PAUSE;
	}
	/**
	 * Tells the ViewfinderView that it now gets destroyed. This has to be called in the appropriate onDestroy method.
	 */
	public void onDestroy() {
		// Records the final state; release() is declared separately, so setting DESTROY here does
		// not by itself free the camera.
		lifecycle = Lifecycle.DESTROY;
	}
	
	/**
	 * Initializes the message ids with random values.
	 */
	private void initMessages() {
		// Ids are drawn at random per instance, so the two ids can still collide with each other
		// or with other message ids on a shared Handler, since nothing here checks for that.
		// Compare message ids against these fields, never against fixed numbers.
		Random r = new Random();
		// Set in every constructor path, so the ids exist before any subclass code posts messages;
		// nextInt may return any int, including zero or negative values.
		MSG_ADD_ADVIEW = r.nextInt();
		MSG_REMOVE_ADVIEW = r.nextInt();
	}
	
	/**
	 * SCALE_TYPE_NONE shows the center of the camera image without scaling it.
	 */
	public static final int SCALE_TYPE_NONE = 0;
	/**
	 * SCALE_TYPE_ASPECT scales the camera image while keeping its aspect ratio.
	 */
	public static final int SCALE_TYPE_ASPECT = 1;
	/**
	 * SCALE_TYPE_FULL stretches the camera image to fill this view.
	 */
	public static final int SCALE_TYPE_FULL = 2;
	
	/**
	 * RESOLUTION_LOW is a low preview resolution.
	 */
	public static final int RESOLUTION_LOW = 1;
	/**
	 * RESOLUTION_MEDIUM is a medium preview resolution.
	 */
	public static final int RESOLUTION_MEDIUM = 2;
	/**
	 * RESOLUTION_HIGH is a high preview resolution.
	 */
	public static final int RESOLUTION_HIGH = 3;
	/**
	 * RESOLUTION_HIGHEST is the highest preview resolution.
	 */
	public static final int RESOLUTION_HIGHEST = 4;
	/**
	 * RESOLUTION_BEST_FIT lets NeoReaderSDK choose the resolution that fits the view best.
	 */
	public static final int RESOLUTION_BEST_FIT = 5;
	
	/**
	 * This camera faces the back side of the device.
	 */
	public static final int CAMERA_FACING_BACK = 0;
	/**
	 * This camera faces the front side of the device (see also {@link #setCameraType(int)}).
	 */
	public static final int CAMERA_FACING_FRONT = 1;

	/**
	 * Lifecycle states of the hosting component.
	 */
	protected enum Lifecycle {
		/**
		 * Lifecycle values mirror the host callbacks one to one; the field holding them stays null
		 * before onCreate.
		 */
		CREATE,
		RESUME,
		PAUSE,
		DESTROY
	}
	
	/**
	 * Set only by onCreate/onResume/onPause/onDestroy in this class and null until the host calls
	 * onCreate; subclasses read it to decide what the hosting component currently allows.
	 */
	protected Lifecycle lifecycle;

	/**
	 * MSG_ADD_ADVIEW is the message id for adding the ad view.
	 */
	protected int MSG_ADD_ADVIEW;
	/**
	 * MSG_REMOVE_ADVIEW is the message id for removing the ad view.
	 */
	protected int MSG_REMOVE_ADVIEW;
	
	/**
	 * mutex is used to synchronize access between threads.
	 */
	protected Object mutex;
	/**
	 * mAndroidVersion is used to distinguish Android API levels.
	 */
	protected int mAndroidVersion;
	/**
	 * resolutions contains the pixel count limits indexed by the resolution identifiers.
	 */
	protected int[] resolutions = {0, 76800, 307200, 921599, Integer.MAX_VALUE};

	/**
	 * mVL is the list of listeners.
	 */
	protected Vector<ViewfinderListener> mVL = null;
	/**
	 * mContext is the context of the ViewfinderView.
	 */
	protected Context mContext;

	/**
	 * use1D enables the 1D Engine.
	 */
	protected boolean use1D = false;
	/**
	 * useDM enables the DataMatrix Engine.
	 */
	protected boolean useDM = false;
	/**
	 * useQR enables the QR Engine.
	 */
	protected boolean useQR = false;
	/**
	 * useAztec enables the Aztec Engine.
	 */
	protected boolean useAztec = false;
	/**
	 * usePDF417 enables the PDF417 Engine.
	 */
	protected boolean usePDF417 = false;

	/**
	 * mImage is a byte[] of the current camera data.
	 */
	protected byte[] mImage;
	/**
	 * mDecoder is the Decoder instance. This is responsible for the scanning logic.
	 */
	protected Decoder mDecoder = null;
	/**
	 * mStartDecoding is a boolean value which determines if the mDecoder should decode the current frame or whether it stops.
	 */
	protected boolean mStartDecoding = false;

	/**
	 * mCamera is the instance of the camera used by the ViewfinderView.
	 */
	protected Camera mCamera = null;
	/**
	 * Specifies the ID of the camera, which should be used.
	 */
	protected int mCameraId = 0;
	/**
	 * mDegrees contains the orientation of the device in degrees.
	 */
	protected int mDegrees;
	/**
	 * mSurfaceResolution contains the resolution of the surface.
	 */
	protected Resolution mSurfaceResolution;
	/**
	 * mPreviewResolution contains the resolution of the camera preview.
	 */
	protected Resolution mPreviewResolution;
	/**
	 * mSnapshotResolution contains the resolution of the snapshot.
	 */
	protected Resolution mSnapshotResolution;
	/**
	 * mEngineDecodingRect is the part of the full Livestream data, which gets analyzed.
	 */
	protected Resolution mEngineDecodingRect;
	/**
	 * mUIDecodingRect is the part of the full Livestream, which gets shown on the View.
	 */
	protected Resolution mUIDecodingRect;
	
	/**
	 * mState contains the state of the Surface.
	 */
	protected SurfaceState mState = SurfaceState.SURFACE_DESTROYED;
	/**
	 * mHolder is the current SurfaceHolder instance.
	 */
	protected SurfaceHolder mHolder = null;
	/**
	 * mHandler is used to post messages.
	 */
	protected Handler mHandler;
	/**
	 * States of the preview surface.
	 */
	protected enum SurfaceState {
		/**
		 * mState starts as SURFACE_DESTROYED, so code must wait for SURFACE_CREATED before drawing
		 * to the surface.
		 */
		SURFACE_CREATED, SURFACE_DESTROYED
	}

	/**
	 * Stores whether to show the branding logo or not.
	 */
	protected boolean brandingOff = true;

	/**
	 * logo_gravity is the currently used gravity of the Logo.
	 */
	protected int logo_gravity = 51;
	/**
	 * logo_marginLeft is the currently used margin to the left.
	 */
	protected int logo_marginLeft;
	/**
	 * logo_marginTop is the currently used margin to the top.
	 */
	protected int logo_marginTop;
	/**
	 * logo_marginRight is the currently used margin to the right.
	 */
	protected int logo_marginRight;
	/**
	 * logo_marginBottom is the currently used margin to the bottom.
	 */
	protected int logo_marginBottom;

	/**
	 * scaletype contains the currently used value (see SCALE_TYPE_*).
	 */
	protected int scaletype;
	
	/**
	 * resolution is the currently used resolution (see RESOLUTION_*).
	 */
	protected int resolution;

	/**
	 * pixelformat is the image format of the camera data.
	 */
	protected int pixelformat = 17;

	/**
	 * cameratype is the current camera type.
	 */
	protected int cameratype = 0;

	/**
	 * pngNeom is the branding logo.
	 */
	protected Bitmap pngNeom;

	/**
	 * TAG_PCB is the Tag all performance outputs use.
	 */
	protected final static String TAG_PCB = "NeoReaderSDK_PCB";
	/**
	 * TAG is the Tag all non-performance outputs use.
	 */
	protected final static String TAG = "NeoReaderSDK";

	/**
	 * useFlash indicates whether the Flash should be used or not.
	 */
	protected boolean useFlash = false;

	/**
	 * mShortEdge is the short edge of the decoding rectangle overlay.
	 */
	protected int mShortEdge = 100;
	/**
	 * mLongEdge is the long edge of the decoding rectangle overlay.
	 */
	protected int mLongEdge = 100;
	/**
	 * mOpacity is the opacity of the overlay.
	 */
	protected int mOpacity = 127;

	/**
	 * debugOverlay is the boolean flag which is used for debug output.
	 */
	protected boolean debugOverlay = false;

	/**
	 * Releases the camera instance and every used media. Should be called to free the device at the end of the lifecycle of the ViewfinderView.
	 */
	public abstract void release();

	/**
	 * Releases the camera instance for use by other applications.
	 */
	public abstract void releaseCamera();

	/**
	 * Handles internal messages.
	 * @param msg the received message.
	 * @return boolean indicating whether this method consumed the message or not.
	 */
	public abstract boolean handleMessage(Message msg);

	/**
	 * Returns the used camera.
	 * @return Camera the used camera.
	 */
	public abstract Camera getCamera();

	/**
	 * Sets the ID of the used camera.
	 * @param cameraId to be used.
	 */
	public abstract void setCameraId(int cameraId);

	/**
	 * Returns the ID of the used camera.
	 * @return int the id of the used camera.
	 */
	public abstract int getCameraId();

	/**
	 * Sets the type of the used camera.
	 * @param cameraType to be used.
	 * @see #CAMERA_FACING_FRONT
	 * @see #CAMERA_FACING_BACK
	 */
	public abstract void setCameraType(int cameraType);

	/**
	 * Returns the type of the used camera.
	 * @return int the type of the used camera.
	 * @see #CAMERA_FACING_FRONT
	 * @see #CAMERA_FACING_BACK
	 */
	public abstract int getCameraType();

	/**
	 * Returns true if the used camera has a flashlight and false otherwise.
	 * @return boolean true/false whether the used camera has a flashlight.
	 */
	public abstract boolean hasCameraFlash();

	/**
	 * Returns whether a flash is available or not.
	 */
	public abstract boolean hasFlash();

	/**
	 * Enables the use of the flashlight.
	 * @param useFlash true/false flag to activate/deactivate the flashlight.
	 */
	public abstract void useFlash(boolean useFlash);

	/**
	 * Turns the flashlight on.
	 */
	public abstract void turnOnFlash();

	/**
	 * Turns the flashlight off.
	 */
	public abstract void turnOffFlash();

	/**
	 * Gets the Livestream Image as a byte[].
	 * @return byte[] the livestream representation as a byte[].
	 */
	public abstract byte[] getLivestreamImage();

	/**
	 * Gets the Livestream's image format as an integer.
	 * @return int the livestream's image format.
	 */
	public abstract int getLivestreamImageFormat();

	/**
	 * Sets the resolution (see RESOLUTION_*).
	 */
	public abstract void setResolution(int idontseewhysomeoneshouldneedthisfunction);

	/**
	 * Returns the Livestream resolution.
	 * @return Resolution of the Livestream.
	 */
	public abstract Resolution getLivestreamResolution();

	/**
	 * Returns all the resolutions the Livestream can use as an array of Resolution.
	 * @return Resolution[] the available resolutions.
	 * @see Resolution
	 */
	public abstract Resolution[] getLivestreamResolutions();

	/**
	 * Adds a new ViewfinderListener to the Vector of listeners.
	 * @param vl the listener to add.
	 */
	public abstract void addViewfinderListener(ViewfinderListener vl);

	/**
	 * Removes an existing ViewfinderListener from the Vector of listeners.
	 * @param vl the listener to remove.
	 */
	public abstract void removeViewfinderListener(ViewfinderListener vl);

	/**
	 * Sets the scaletype (see SCALE_TYPE_*).
	 */
	public abstract void setScaleType(int type);

	/**
	 * Sets a license to be used for this ViewfinderView.
	 * @param license the license to be used.
	 * @throws InsufficientLicenseException if the License misses any features which need to be used explicitly.
	 */
	public abstract void setLicense(License license)
			throws InsufficientLicenseException;

	/**
	 * If use1D is set to true, the 1D Decoding feature is activated.
	 * @param use1D boolean determines whether the 1D Engine is used or not.
	 */
	public abstract void use1DEngine(boolean use1D);

	/**
	 * If useDM is set to true, the DataMatrix Decoding feature is activated.
	 * @param useDM boolean determines whether the DataMatrix Engine is used or not.
	 */
	public abstract void useDMEngine(boolean useDM);

	/**
	 * If useQR is set to true, the QR Decoding feature is activated.
	 * @param useQR boolean determines whether the QR Engine is used or not.
	 */
	public abstract void useQREngine(boolean useQR);

	/**
	 * If useAztec is set to true, the Aztec Decoding feature is activated.
	 * @param useAztec boolean determines whether the Aztec Engine is used or not.
	 */
	public abstract void useAztecEngine(boolean useAztec);

	/**
	 * If usePDF417 is set to true, the PDF417 Decoding feature is activated.
	 * @param usePDF417 boolean determines whether the PDF417 Engine is used or not.
	 */
	public abstract void usePDF417Engine(boolean usePDF417);

	/**
	 * Stops the Livestream Decoding and frees Decoders.
	 */
	public abstract void stopLivestreamDecoding();

	/**
	 * Starts the camera which has the selected type.
	 * The preferences like the camera to use have to be set before.
	 * @return int whether the start was successful or not.
	 */
	public abstract int startLivestream();

	/**
	 * Stops the Livestream and frees the camera.
	 */
	public abstract void stopLivestream();

	/**
	 * Starts the Livestream decoding. {@link #startLivestream() startLivestream} should have been called before this is called.
	 * @return int success or failure status.
	 */
	public abstract int startLivestreamDecoding(License license) throws InsufficientLicenseException;

	/**
	 * Returns the currently used focus mode.
	 * @return String the currently used focus mode.
	 */
	public abstract String getFocusMode();

	/**
	 * Returns the currently available focus modes of the opened camera.
	 * @return List the currently available focus modes.
	 */
	public abstract List<String> getFocusModes();

	/**
	 * Sets the used focus mode.
	 * @param focusMode the focus mode to apply.
	 */
	public abstract void setFocusMode(String focusMode);

	/**
	 * Starts the autofocus.
	 * @return int the success or error status.
	 */
	public abstract int autofocus();

	/**
	 * Cancels the autofocus.
	 * @return int the success or error status.
	 */
	public abstract int cancelAutofocus();

	/**
	 * Sets the gravity of the branding logo.
	 * @param pos the gravity of the logo.
	 */
	public abstract void setLogoGravity(int pos);

	/**
	 * Sets the margins to be applied to the position of the logo.
	 * @param margin_left in pixels
	 * @param margin_top in pixels
	 * @param margin_right in pixels
	 * @param margin_down in pixels
	 */
	public abstract void setLogoMargins(int margin_left, int margin_top,
			int margin_right, int margin_down);

	/**
	 * Enables or disables the debug overlay.
	 */
	public abstract void setDebugOverlayEnabled(boolean enabled);
	
	/**
	 * Sets the edge sizes of the decoding rectangle.
	 */
	public abstract void setDecodingRectangleSize(int edge1, int edge2);

	/**
	 * Returns the decoding rectangle.
	 */
	public abstract Rect getDecodingRect();

	/**
	 * Implemented in native code, so the containing library must be loaded before these are called
	 * or an UnsatisfiedLinkError is thrown. Returns the encoded bytes of the light variant of the
	 * branding logo.
	 */
	protected native byte[] getNeomLightPNG();
	/**
	 * Native counterpart returning the dark logo variant; the same library loading precondition
	 * applies.
	 */
	protected native byte[] getNeomDarkPNG();

	/**
	 * Sets the parameters (aka Options) for the Decoder engines.
	 * @param parameters map of Strings containing the parameter keys and values as strings.
	 */
	public native void setDecodingParameters(Map<String, String> parameters);
	
	/**
	 * Sets the opacity of the area which is not targeted by decoding (the frame) thus it is not analyzed (value should be between 0 and 255).
	 * @param opacity int specifying the opacity of the frame pixels.
	 */
	public abstract void setDecodingFrameOpacity(int opacity);

}
