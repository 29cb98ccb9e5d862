// Stand-in for the vendor web view SDK's prompt result, over android.webkit.
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult {
    private final android.webkit.JsPromptResult result;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        this.result = result;
    }

    public void cancel() {
        result.cancel();
    }
}
