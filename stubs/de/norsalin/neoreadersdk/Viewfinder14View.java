// Stand-in for the NeoReader barcode SDK's viewfinder view (API 14 and up). The SDK's native
// decoding engine and its camera preview are not rebuilt: this view holds the settings, opens and
// releases the device camera through android.hardware.Camera, and refuses to decode without a valid
// License. No code is ever decoded by it.
package de.norsalin.neoreadersdk;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Message;

import java.util.List;
import java.util.Vector;

public class Viewfinder14View extends ViewfinderView {

    public Viewfinder14View(Context context) {
        super(context);
        mContext = context;
        mVL = new Vector<>();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void release() {
        releaseCamera();
    }

    @Override
    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    @Override
    public int getCameraId() {
        return mCameraId;
    }

    @Override
    public void setCameraType(int cameraType) {
        cameratype = cameraType;
    }

    @Override
    public int getCameraType() {
        return cameratype;
    }

    @Override
    public boolean hasCameraFlash() {
        return mCamera != null && mCamera.getParameters().getSupportedFlashModes() != null;
    }

    @Override
    public boolean hasFlash() {
        return hasCameraFlash();
    }

    @Override
    public void useFlash(boolean useFlash) {
        this.useFlash = useFlash;
    }

    @Override
    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (hasCameraFlash()) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    @Override
    public byte[] getLivestreamImage() {
        return mImage;
    }

    @Override
    public int getLivestreamImageFormat() {
        return pixelformat;
    }

    @Override
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    @Override
    public Resolution getLivestreamResolution() {
        return mPreviewResolution;
    }

    @Override
    public Resolution[] getLivestreamResolutions() {
        return new Resolution[0];
    }

    @Override
    public void addViewfinderListener(ViewfinderListener vl) {
        mVL.add(vl);
    }

    @Override
    public void removeViewfinderListener(ViewfinderListener vl) {
        mVL.remove(vl);
    }

    @Override
    public void setScaleType(int type) {
        scaletype = type;
    }

    @Override
    public void setLicense(License license) throws InsufficientLicenseException {
        if (license == null || !license.isValid()) {
            throw new InsufficientLicenseException();
        }
    }

    @Override
    public void use1DEngine(boolean use1D) {
        this.use1D = use1D;
    }

    @Override
    public void useDMEngine(boolean useDM) {
        this.useDM = useDM;
    }

    @Override
    public void useQREngine(boolean useQR) {
        this.useQR = useQR;
    }

    @Override
    public void useAztecEngine(boolean useAztec) {
        this.useAztec = useAztec;
    }

    @Override
    public void usePDF417Engine(boolean usePDF417) {
        this.usePDF417 = usePDF417;
    }

    @Override
    public void stopLivestreamDecoding() {
        mStartDecoding = false;
    }

    /** Opens the camera; returns 0 when it is open, -1 when the device has none to give. */
    @Override
    public int startLivestream() {
        try {
            if (mCamera == null) {
                mCamera = Camera.open(mCameraId);
            }
            return mCamera == null ? -1 : 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public void stopLivestream() {
        stopLivestreamDecoding();
        releaseCamera();
    }

    @Override
    public int startLivestreamDecoding(License license) throws InsufficientLicenseException {
        setLicense(license);
        mStartDecoding = true;
        return 0;
    }

    @Override
    public String getFocusMode() {
        return mCamera == null ? null : mCamera.getParameters().getFocusMode();
    }

    @Override
    public List<String> getFocusModes() {
        return mCamera == null ? null : mCamera.getParameters().getSupportedFocusModes();
    }

    @Override
    public void setFocusMode(String focusMode) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFocusMode(focusMode);
            mCamera.setParameters(parameters);
        }
    }

    @Override
    public int autofocus() {
        if (mCamera == null) {
            return -1;
        }
        mCamera.autoFocus(null);
        return 0;
    }

    @Override
    public int cancelAutofocus() {
        if (mCamera == null) {
            return -1;
        }
        mCamera.cancelAutoFocus();
        return 0;
    }

    @Override
    public void setLogoGravity(int pos) {
        logo_gravity = pos;
    }

    @Override
    public void setLogoMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        logo_marginLeft = marginLeft;
        logo_marginTop = marginTop;
        logo_marginRight = marginRight;
        logo_marginBottom = marginBottom;
    }

    @Override
    public void setDebugOverlayEnabled(boolean enabled) {
        debugOverlay = enabled;
    }

    @Override
    public void setDecodingRectangleSize(int edge1, int edge2) {
        mShortEdge = edge1;
        mLongEdge = edge2;
    }

    /** The centred part of the view that is decoded: the edges are percentages of the view's. */
    @Override
    public Rect getDecodingRect() {
        int shortSide = Math.min(getWidth(), getHeight()) * mShortEdge / 100;
        int longSide = Math.max(getWidth(), getHeight()) * mLongEdge / 100;
        int width = getWidth() < getHeight() ? shortSide : longSide;
        int height = getWidth() < getHeight() ? longSide : shortSide;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    public void setDecodingFrameOpacity(int opacity) {
        mOpacity = opacity;
    }
}
