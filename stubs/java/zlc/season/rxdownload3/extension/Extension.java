// Stand-in for RxDownload3 (zlc.season.rxdownload3.extension.Extension): something that can be added to
// the download configuration.
package zlc.season.rxdownload3.extension;

public interface Extension {
}
