// Stand-in for the app's own QR scanner fork (qrcode.OpenLightInterface): what the scan box's torch hint
// calls when tapped.
package qrcode;

public interface OpenLightInterface {
    void openLight();

    void closeLight();
}
