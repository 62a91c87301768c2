// Stand-in for the X5 (TBS) web engine SDK (not served): the engine's extended web view, as the
// extension callbacks name it.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
}
