package de.norsalin.neoreadersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * This activity shows the viewfinder and most important, is responsible for the {@link Viewfinder} life-cycle.
 * The livestream is started after the activity is fully created. After the {@link Code} was decoded successfully, the intent is send back.
 */
public class ViewfinderActivity extends Activity implements Handler.Callback, ViewfinderListener, Runnable
{
	private static final String TAG = "ViewfinderActivity";

	/** Byte array extra containing the license data. */
	public static final String LICENSE = "license";
	/** Optional extra containing an (internal) app_id. */
	public static final String APP_ID = "app_id";
	/** Optional customer key. */
	public static final String CUSTOMER_KEY = "ckey";
	/** Boolean extra to enable/disable the 1D engine. */
	public static final String ONE_D = "1D";
	/** Boolean extra to enable/disable the DM engine. */
	public static final String DM = "DM";
	/** Boolean extra to enable/disable the QR engine. */
	public static final String QR = "QR";
	/** Boolean extra to enable/disable the Aztec engine. */
	public static final String AZTEC = "Aztec";
	/** Boolean extra to enable/disable the PDF417 engine. */
	public static final String PDF417 = "PDF417";
	/** Optional Integer extra specifying the autofocus interval in seconds. Use <code>0</code> to disable autofocus (default). */
	public static final String AUTOFOCUS = "autofocus";
	/** Boolean extra to enable/disable the flashlight (if supported). Default is disabled. */
	public static final String FLASHLIGHT = "flashlight";
	/** Integer extra with the camera resolution. Default is <code>3</code>. */
	public static final String RESOLUTION = "resolution";
	/** Integer extra with the camera type. Default is <code>0</code>. */
	public static final String CAMERA_TYPE = "camera";
	/**
	 * Integer extra, which scaling is used. With <code>0</code> the viewfinder wraps its content, otherwise it fills the layout.
	 * Default is <code>1</code>. See {@link Viewfinder#setScaleType(int)} for available scales.
	 */
	public static final String SCALE_TYPE = "scale";
	/** Optional integer extra specifying the decoding rectangle size along the short edge. Default is <code>100</code>. */
	public static final String SHORT_EDGE = "short_edge";
	/** Optional integer extra specifying the decoding rectangle size along the long edge. Default is <code>100</code>. */
	public static final String LONG_EDGE = "long_edge";
	/** Optional integer extra specifying the opacity of the decoding frame of the viewfinder between 0 (transparent) and 255 (opaque). The default is 127 (semitransparent). */
	public static final String OPACITY = "opacity";
	/** Code extra, can be <code>null</code>, if a reasonable exception occured. */
	public static final String CODE = "code";
	/** Optional {@link Exception} extra, when the result contains <code>null</code> as {@link #CODE} extra. */
	public static final String EXCEPTION = "exception";
	/** Optional boolean extra enabling the debug overlay. */
	public static final String DEBUG_OVERLAY = "debug_overlay";

	static
	{
		System.loadLibrary("lavalib");
	}
	
	/** The customer key as retrieved via intent. */
	private byte[] mCustomerKey;
	/** The AppID as retrieved via intent. */
	private String mAppID;
	/** The license that has been loaded. */
	private License mLicense;
	/** The raw license data. */
	private byte[] license;
	/** Handler for delayed resume messages and autofocus triggers. */
	private Handler mHandler;
	/** The currently displayed viewfinder. */
	private ViewfinderView mViewfinder;
	
	private boolean qr;
	private boolean aztec;
	private boolean pdf417;
	/** Checks whether the one D engine is enabled. */
	private boolean oneD;
	 /** Checks whether the DM engine is enabled. */
	private boolean dm;
	 /** Autofocus interval in seconds as retrieved from the intent. */
	private int autofocus;
	private boolean flashlight;

	private int shortEdge;
	private int longEdge;

	private int opacity;
	
	private boolean debugOverlay;
	/** The used autofocus mode, checked before starting or stopping the autofocus timer. */
	private FocusMode mFocusMode;
	
	private static final int MSG_RESUME = 2;
	// Internal activity state
	private int mState;
	/** mState - engines disabled */
	private static final int ACTIVITY_STARTING = 1;
	/** mState - engines enabled */
	private static final int ACTIVITY_RUNNING = 2;
	/** mState - finishing */
	private static final int ACTIVITY_FINISHING = 4;
	/** mState - Pausing offers a on-the-fly resume */
	private static final int ACTIVITY_PAUSING = 8;
	/** Linear layout which contains the viewfinder. */
	private LinearLayout mLayout;
	/** The initialization task. */
	private InitializationTask mIT;
	
	/** Possible autofocus modes. A switch is done via {@link Viewfinder#setFocusMode(String)}. */
	private enum FocusMode
	{
		/** Autofocus not supported. */
		NA,
		/** getFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO); */
		AUTO,
		/** getFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO); */
		MACRO,
		/** Setting the continuous autofocus is not yet supported. */
		CONTINUOUS
	}
	
	/**
	 * Asynchronous task loading the license and waiting for the camera.
	 */
	private class InitializationTask extends PooledAsyncTask<Void, Integer, Exception> 
	{
		@Override
		protected Exception doInBackground(Void... params)
		{
			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d(TAG, getClass().getSimpleName() + " with TID " + Process.myTid());
			try
			{
				/* create license */
				if (isCancelled())
					return null;
				// License construction can throw the crypto and parameter exceptions caught below.
				// Each one is returned as the result instead of being thrown.
				mLicense = new License(ViewfinderActivity.this, mAppID, license, mCustomerKey);
				long expireMilis = mLicense.getExpirationMilis();
				long now = System.currentTimeMillis();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				Log.v(TAG, "now: " + now);
				Log.v(TAG, "now: " + formatter.format(new Date(now)));
				Log.v(TAG, "expire: " + formatter.format(new Date(expireMilis)));
				/* check license */
				if (!mLicense.isValid())
					throw new InsufficientLicenseException();
				/* check camera, which may not be immediately available, with up to three retries */
				int retry = 0;
				// The loop sleeps one second per try and stops after three tries, so the wait is
				// bounded at about three seconds. It also stops on interrupt, because cancel(true)
				// interrupts this thread.
				while ((mViewfinder.getCamera() == null))
				{
					Log.d(TAG, "InitializationTask: camera is not yet available");
					try
					{
						Thread.sleep(1000);
						
						if (isCancelled())
							return null;
						// The counter is checked after the sleep, so a camera that never appears
						// costs three full sleeps before giving up.
						if (++retry == 3)
							break;
					}
					catch (InterruptedException e)
					{
						break;
					}
				}
				
				// The camera check is repeated because the loop can exit without a camera. In that
				// case mFocusMode stays null, and the autofocus timer never starts because its
				// guard compares against AUTO.
				if (mViewfinder.getCamera() != null)
				{
					if (isCancelled())
						return null;

					Log.d(TAG, "InitializationTask: camera is now available");
					
					/* set autofocus mode */
					List<String> focusModes = mViewfinder.getFocusModes();
					// Only FOCUS_MODE_AUTO is selected here. A camera that offers macro or
					// continuous focus without auto still ends up as NA.
					if ((focusModes != null) && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
					{
						mFocusMode = FocusMode.AUTO;
						mViewfinder.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					}
					else
						mFocusMode = FocusMode.NA;
				}
				
				if (isCancelled())
					return null;
			
				return null;
			}
			/* catch error on creating license */
			catch (InvalidKeyException e) { return e; }
			catch (NoSuchAlgorithmException e) { return e; }
			catch (NoSuchPaddingException e) { return e; }
			catch (IllegalBlockSizeException e) { return e; }
			catch (BadPaddingException e) { return e; }			
			catch (InsufficientLicenseException e) { return e; }			
			catch (InvalidParameterException e) { return e; }
		}
		
		@Override
		protected void onPostExecute(Exception result)
		{
			Log.d(TAG, "InitializationTask.onPostExecute");
			if (result == null)
			{
				startLivestreamDecoding();
				startAutoFocussingTimer();
				// Clearing every bit first drops ACTIVITY_PAUSING or any other stale bit, so the
				// state becomes exactly ACTIVITY_RUNNING. The ACTIVITY_STARTING bit is also
				// cleared after both branches below.
				unsetState(-1);
				setState(ACTIVITY_RUNNING);
			}
			else
			{
				Log.e(TAG, result.getMessage(), result); 
				Intent intent = new Intent();
				intent.putExtra(EXCEPTION, result);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
			
			// Clearing ACTIVITY_STARTING lets queued MSG_RESUME messages stop rescheduling
			// themselves. In the failure branch finish() has already been requested, so those
			// messages do nothing further.
			unsetState(ACTIVITY_STARTING);
		}
	}


	/**
	 * Initialization of the activity and the view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		/* force landscape mode on the GT-P1000 with API level 8 */
		if ((Build.VERSION.SDK_INT == 8) && Build.MODEL.equals("GT-P1000"))
		{
			Log.d(TAG, "forced landscape mode");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		/* initial activity state */
		unsetState(-1);
		setState(ACTIVITY_STARTING);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mHandler = new Handler(this);
		/* extract infos from intent */
		Intent intent = getIntent();
		license = intent.getByteArrayExtra(LICENSE);
		mAppID = intent.getStringExtra(APP_ID);
		mCustomerKey = intent.getByteArrayExtra(CUSTOMER_KEY);
		oneD = intent.getBooleanExtra(ONE_D, false);
		dm = intent.getBooleanExtra(DM, false);
		qr = intent.getBooleanExtra(QR, false);
		aztec = intent.getBooleanExtra(AZTEC, false);
		pdf417 = intent.getBooleanExtra(PDF417, false);
		autofocus = intent.getIntExtra(AUTOFOCUS, 0); // Autofocus interval (0 => disabled)
		flashlight = intent.getBooleanExtra(FLASHLIGHT, false); // Flash light mode (true => on, false => off)
		shortEdge = intent.getIntExtra(SHORT_EDGE, 100); // Decoding frame size along the shorter edge
		longEdge = intent.getIntExtra(LONG_EDGE, 100); // Decoding frame size along the longer edge
		opacity = intent.getIntExtra(OPACITY, 127);
		debugOverlay = intent.getBooleanExtra(DEBUG_OVERLAY, false);
		// Every decoding parameter is passed as a string. A boolean extra becomes "true" or
		// "false", and an int extra such as Codesize 0 becomes "0". Absent extras take the
		// defaults written here.
		HashMap<String, String> mParameters = new HashMap<String, String>();
		mParameters.put("BC.ChinesePostCode.Enable", Boolean.toString(intent.getBooleanExtra("BC.ChinesePostCode.Enable", false)));
		mParameters.put("BC.Codabar.Enable", Boolean.toString(intent.getBooleanExtra("BC.Codabar.Enable", false)));
		mParameters.put("BC.Code11.2Checkchar", Boolean.toString(intent.getBooleanExtra("BC.Code11.2Checkchar", false)));
		mParameters.put("BC.Code11.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code11.Enable", false)));
		mParameters.put("BC.Code128.Codesize", Integer.toString(intent.getIntExtra("BC.Code128.Codesize", 0)));
		mParameters.put("BC.Code128.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code128.Enable", true)));
		mParameters.put("BC.Code39.Codesize", Integer.toString(intent.getIntExtra("BC.Code39.Codesize", 0)));
		mParameters.put("BC.Code39.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code39.Enable", true)));
		mParameters.put("BC.Code39.Extended", Boolean.toString(intent.getBooleanExtra("BC.Code39.Extended", true)));
		mParameters.put("BC.Code39.WithCheckchar", Boolean.toString(intent.getBooleanExtra("BC.Code39.WithCheckchar", false)));
		mParameters.put("BC.Code93.Enable", Boolean.toString(intent.getBooleanExtra("BC.Code93.Enable", false)));
		mParameters.put("BC.DecodingStrategy", Integer.toString(intent.getIntExtra("BC.DecodingStrategy", 0)));
		mParameters.put("BC.EAN.Enable", Boolean.toString(intent.getBooleanExtra("BC.EAN.Enable", true)));
		mParameters.put("BC.EAN.Supplementals", Integer.toString(intent.getIntExtra("BC.EAN.Supplementals", 0)));
		mParameters.put("BC.ITF.Codesize", Integer.toString(intent.getIntExtra("BC.ITF.Codesize", 0)));
		mParameters.put("BC.ITF.Enable", Boolean.toString(intent.getBooleanExtra("BC.ITF.Enable", false)));
		mParameters.put("BC.ITF.WithCheckchar", Boolean.toString(intent.getBooleanExtra("BC.ITF.WithCheckchar", false)));
		/* make the viewfinder view fullscreen and the viewfinder centered */
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		/* scale type 0 wraps the viewfinder content, any other scale type fills the layout */
		LinearLayout.LayoutParams vflp;
		// This reads the same extra and default as setScaleType below, so the layout choice and
		// the scale type stay consistent.
		if (getIntent().getIntExtra(SCALE_TYPE, 1) == 0)
			vflp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		else
			vflp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		vflp.gravity = Gravity.CENTER;
		mLayout = new LinearLayout(this);
		mLayout.setLayoutParams(layoutParams);
		mLayout.setGravity(Gravity.CENTER);
		// The view implementation is chosen by API level. Only the API 14+ view is created inside
		// a try; if its constructor throws, the exception is returned and creation stops before
		// mViewfinder is used.
		if (Build.VERSION.SDK_INT < 14)
			mViewfinder = new Viewfinder5View(this);
		else
		{
			try
			{
				mViewfinder = new Viewfinder14View(this);
			}
			catch (Exception e)
			{
				Log.e(TAG, e.getMessage(), e);
				Intent finishSDKIntent = new Intent();
				finishSDKIntent.putExtra(EXCEPTION, e);
				setResult(RESULT_CANCELED, finishSDKIntent);
				finish();
				// Returning here leaves mViewfinder null. onPause and onResume still dereference
				// it without a null check; only onDestroy guards against it.
				return;
			}
		}
		/* initialize the viewfinder */
		mViewfinder.onCreate();
		/* set resolution, scaling and camera type */
		mViewfinder.setResolution(getIntent().getIntExtra(RESOLUTION, 3));
		mViewfinder.setScaleType(getIntent().getIntExtra(SCALE_TYPE, 1));
		
		mViewfinder.setCameraType(getIntent().getIntExtra(CAMERA_TYPE, 0));
		/* enable flash light */
		mViewfinder.useFlash(flashlight);
		/* set frame decoding frame */
		mViewfinder.setDecodingRectangleSize(shortEdge, longEdge);
		mViewfinder.setDecodingFrameOpacity(opacity);
		mViewfinder.setDebugOverlayEnabled(debugOverlay);
		/* set logo margins to ensure that the logo is easily visible */
		float scale = getResources().getDisplayMetrics().density;
	    // Eight density-independent pixels are converted to physical pixels. For example, density
	    // 1.5 gives a margin of 12 px.
	    int margin = (int)(scale * 8.0f);
		mViewfinder.setLogoMargins(margin, margin, margin, margin);
		/* enable the decoding engines */
		mViewfinder.use1DEngine(oneD);
		mViewfinder.useDMEngine(dm);
		mViewfinder.useQREngine(qr);
		mViewfinder.useAztecEngine(aztec);
		mViewfinder.usePDF417Engine(pdf417);
		
		/* set decoding parameters */
		mViewfinder.setDecodingParameters(mParameters);
		/* register for viewfinder events */
		mViewfinder.addViewfinderListener(this);
		/* add to layout */
		mViewfinder.setLayoutParams(vflp);
		mLayout.addView(mViewfinder, vflp);
		addContentView(mLayout, layoutParams);
		/* load the license and wait for the camera in the background */
		mIT = (InitializationTask) new InitializationTask().executePooled();
	}

	/**
	 * Allow orientation changes on versions supporting {@link ActivityInfo#SCREEN_ORIENTATION_FULL_SENSOR} or {@link ActivityInfo#SCREEN_ORIENTATION_SENSOR}.
	 */
	private void allowOrientationChanges()
	{
		/* sensor based orientation changes from API level 8 on */
		if (Build.VERSION.SDK_INT > 7)
		{
			/* allow all four orientations */
			if (Build.VERSION.SDK_INT > 8)
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
			/* sensor switches between portrait and landscape */
			else
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);				
			}			
		}
	}

	/**
	 * Pause the livestream and things like the autofocus.
	 */
	@Override
	protected void onPause()
	{
		Log.d(TAG, "onPause");
		super.onPause();
		// Remove possible pending resume messages
		mHandler.removeMessages(MSG_RESUME);
		/* finalization of all session if the application is really exiting */
		if (isFinishing())
		{
			Log.d(TAG, "onPause: isFinishing");
			/* cancel and dispose the initialization task */
			if (mIT != null)
			{
				mIT.cancel(true);
				mIT = null;
			}
			
			// Once finishing, the STARTING and RUNNING bits are dropped and FINISHING is set. From
			// then on resume() and handleMessage ignore resume requests, and late decode results
			// are ignored too.
			unsetState(ACTIVITY_RUNNING | ACTIVITY_STARTING);
			
			setState(ACTIVITY_FINISHING);
		}
		/* the activity is only paused */
		else
		{
			/* if the activity was running, allow a pausing state */
			if (issetState(ACTIVITY_RUNNING))
			{
				unsetState(ACTIVITY_RUNNING);
				setState(ACTIVITY_PAUSING);
			}
		}
		/* stop the autofocus timer */
		stopAutoFocussingTimer();
		/* release current camera */
		mViewfinder.releaseCamera();
		/* pause the viewfinder view */
		mViewfinder.onPause();
	}

	/**
	 * Resume the livestream on {@link #MSG_RESUME} after {@link #onPause()} aka re-enter the activity on top of other activities.
	 */
	@Override
	protected void onResume()
	{
		Log.d(TAG, "onResume");
		super.onResume();
		// Resume the viewfinder view; while still STARTING the resume is deferred via MSG_RESUME
		mViewfinder.onResume();
		
		// While STARTING, the license or camera is not ready, so resume() is deferred in 500 ms
		// steps through MSG_RESUME until onPostExecute clears the bit.
		if (issetState(ACTIVITY_STARTING))
		{
			Message m = Message.obtain();
			m.what = MSG_RESUME;
			mHandler.sendMessageDelayed(m, 500);
		}
		else
			resume();
	}
	
	private void resume()
	{
		Log.d(TAG, "resume");

		// Nothing to resume if we already are finishing
		if (issetState(ACTIVITY_FINISHING))
			return;

		// Resume from a pause
		if (issetState(ACTIVITY_PAUSING))
			unsetState(ACTIVITY_PAUSING);

		// RUNNING is set before the livestream result is known. A retry through MSG_RESUME
		// therefore happens while RUNNING is already set.
		setState(ACTIVITY_RUNNING);

		// Start livestream, but wait shortly if it's not started yet
		int livestreamState = mViewfinder.startLivestream();
		if (livestreamState != 0)
		{
			Log.d(TAG, "startLivestream returned " + livestreamState);
			// Only return codes 4 and 7 trigger a retry after 500 ms. Any other non-zero code
			// falls through and decoding is started anyway.
			if ((livestreamState == 4) || (livestreamState == 7))
			{
				Message m = Message.obtain();
				m.what = MSG_RESUME;
				mHandler.sendMessageDelayed(m, 500);
				return;
			}
		}

		Log.d(TAG, "resume: startLivestreamDecoding");
		startAutoFocussingTimer();
		startLivestreamDecoding();

		allowOrientationChanges();
	}

	/**
	 * Interface hook, nothing to do here.
	 */
	@Override
	protected void onStart()
	{
		Log.d(TAG, "onStart");
		super.onStart();
	}

	/**
	 * Interface hook, nothing to do here.
	 */
	@Override
	protected void onStop()
	{
		Log.d(TAG, "onStop");
		super.onStop();
	}

	/**
	 * Destroy the livestream and remove the listener.
	 */
	@Override
	protected void onDestroy()
	{
		Log.d(TAG, "onDestroy");
		super.onDestroy();
		if (mViewfinder != null)
		{
			mViewfinder.removeViewfinderListener(this);
			mViewfinder.onDestroy();
		}
	}

	/**
	 * Log the error; error code 6 finishes the activity with an exception.
	 */
	@Override
	public void onError(int o, String msg)
	{
		Log.e(TAG, "error: " + o + " " + msg);
		// Only error code 6 ends the activity. All other codes are just logged.
		if (o == 6)
		{
			Intent initialize = new Intent();
			initialize.putExtra(EXCEPTION, new Exception("error: " + o + " " + msg));
			setResult(RESULT_CANCELED, initialize);
			finish();
		}
	}

	/**
	 * Return the found code.
	 */
	@Override
	public void onLivestreamDecodingSucceeded(Code c)
	{
		/* ignore results once the activity is finishing */
		if (issetState(ACTIVITY_FINISHING))
			return;
		mViewfinder.stopLivestreamDecoding();
		stopAutoFocussingTimer();
		Intent succeed = new Intent();
		succeed.putExtra(CODE, c);
		setResult(RESULT_OK, succeed);
		finish();
	}

	/**
	 * Snapshot decoding is not used here, only logged.
	 */
	@Override
	public void onSnapshotDecodingSucceeded(Code c)
	{
		Log.d(TAG, "onSnapshotDecodingSucceeded");
	}
	
	/**
	 * Snapshot decoding is not used here, only logged.
	 */
	@Override
	public void onSnapshotDecodingFailed()
	{
		Log.d(TAG, "onSnapshotDecodingFailed");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch( keyCode ) {
	        case KeyEvent.KEYCODE_BACK: {
	        	// The Back key always returns RESULT_CANCELED with an empty intent, with no CODE
	        	// and no EXCEPTION extra.
	        	this.setResult(RESULT_CANCELED, new Intent());
	        	this.finish();
	            return true;
	        }
	        
	        case KeyEvent.KEYCODE_FOCUS: {
				// The focus key works only when the state is exactly RUNNING, with no other bit
				// set. It is consumed in every state.
				if (mState == ACTIVITY_RUNNING)
				{
					mViewfinder.autofocus();
				}
	            return true;
	        }

	        // Disable the camera button
	        case KeyEvent.KEYCODE_CAMERA: {
	            // Returning true consumes the camera key so that the system camera is not started.
	            return true;
	        }

	    }
	    
	    return super.onKeyDown( keyCode, event ) ;
	}
	
	/**
	 * Conditionally start autofocussing at the viewfinder.
	 */
	private void startAutoFocussingTimer()
	{
		// The timer runs only with AUTO focus and a positive interval. For example, autofocus=0
		// disables it, and a null mFocusMode also fails this check.
		if ((mFocusMode == FocusMode.AUTO) && (autofocus > 0))
		{
			Log.d(TAG, "startAutoFocussingTimer");
			/* remove previous autofocus triggers */
			mHandler.removeCallbacks(this);
			/* restart delayed autofocus to have the first shot ready in time via autofocus(); */
			mHandler.postDelayed(this, 500);
		}
	}

	/**
	 * Conditionally stop autofocussing at the viewfinder.
	 */
	private void stopAutoFocussingTimer()
	{
		// This uses the same guard as the start method, so cancelAutofocus is only called when the
		// timer could have been started.
		if ((mFocusMode == FocusMode.AUTO) && (autofocus > 0))
		{
			Log.d(TAG, "stopAutoFocussingTimer");
			/* remove pending autofocus requests */
			mHandler.removeCallbacks(this);
			Log.d(TAG, "releaseCamera: cancelAutoFocus");
			mViewfinder.cancelAutofocus();
		}		
		
	}

	/**
	 * Start the livestream decoding, finishing the activity if the license is insufficient.
	 */
	private void startLivestreamDecoding()
	{
		try
		{
			mViewfinder.startLivestreamDecoding(mLicense);
		}
		catch (InsufficientLicenseException e)
		{
			Log.e(TAG, e.getMessage(), e);
			Intent il = new Intent();
			il.putExtra(EXCEPTION, e);
			setResult(RESULT_CANCELED, il);
			finish();
		}		
	}

	/**
	 * Merge another state to the current internal activity state.
	 * @param state the state to set.
	 */
	private void setState(int state)
	{
		int oldState = mState;
		mState = mState | state;
		Log.d(TAG, "state: " + getState(oldState) + " => " + getState(mState));
	}

	/**
	 * Unset a specific state or all after using -1.
	 * @param state the state to unset
	 */
	private void unsetState(int state)
	{
		int oldState = mState;
		mState = mState & ~state;
		Log.d(TAG, "state: " + getState(oldState) + " => " + getState(mState));
	}

	/**
	 * Check if a specific state group is set.
	 * @param state the single activity state or a logical merged state
	 * @return <code>true</code> if the state or all states are set
	 */
	private boolean issetState(int state)
	{
		// All requested bits must be set. For example, issetState(ACTIVITY_RUNNING |
		// ACTIVITY_PAUSING) is true only when both are set.
		return ((mState & state) == state);
	}

	/**
	 * Get merged state names.
	 * @param state the state
	 * @return the list of all states separated by space within a string
	 */
	private String getState(int state)
	{
		// The result keeps a trailing space after each name, for example "ACTIVITY_STARTING ".
		String rtn = "";
		if (state == 0)
			return "0";
		if ((state & ACTIVITY_STARTING) == ACTIVITY_STARTING)
			rtn += "ACTIVITY_STARTING ";
		if ((state & ACTIVITY_RUNNING) == ACTIVITY_RUNNING)
			rtn += "ACTIVITY_RUNNING ";
		if ((state & ACTIVITY_PAUSING) == ACTIVITY_PAUSING)
			rtn += "ACTIVITY_PAUSING ";
		if ((state & ACTIVITY_FINISHING) == ACTIVITY_FINISHING)
			rtn += "ACTIVITY_FINISHING ";
		return rtn;
	}

	/**
	 * Handle the {@link #MSG_RESUME}.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		Log.d(TAG, "handleMessage " + msg.what);
		if (msg.what == MSG_RESUME)
		{
			// This is used either to wait for initialization, or for continuing from a pause
			if (issetState(ACTIVITY_STARTING))
			{
				// Reschedule message if the engines under initializing state
				final Message newMsg = Message.obtain(msg);
				mHandler.sendMessageDelayed(newMsg, 500);
			}
			else if (!(issetState(ACTIVITY_FINISHING) || issetState(ACTIVITY_PAUSING)))
				resume();
		}
		return false;
	}

	@Override
	public void run()
	{
		Log.d(TAG, "autofocus()");
		mViewfinder.autofocus();
		// The loop re-posts itself every autofocus seconds, for example 3 gives 3000 ms. It runs
		// until removeCallbacks in stopAutoFocussingTimer or startAutoFocussingTimer.
		mHandler.postDelayed(this, autofocus * 1000);
	}

	@Override
	public void onDecodingRectChanged(Rect rect)
	{
			
	}

	@Override
	public void onPermissionNotGranted(int errorType)
	{
		
	}

	@Override
	public void onViewfinderInitialized()
	{
		
	}

	@Override
	public void onLivestreamDecodingFailed()
	{
		
	}
}
