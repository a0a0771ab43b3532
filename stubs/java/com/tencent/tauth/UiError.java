// Stand-in for Tencent QQ SDK's UiError (a failed QQ request). Written from the app's use.
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
