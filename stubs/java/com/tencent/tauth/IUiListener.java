// Stand-in for Tencent QQ SDK's IUiListener (answers of a QQ request). Written from the app's use.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
