// Stand-in for RxDownload3 (zlc.season.rxdownload3.extension.ApkInstallExtension): the configuration
// entry that marks downloads as APKs to install; the app installs a finished APK itself.
package zlc.season.rxdownload3.extension;

public class ApkInstallExtension implements Extension {
}
