// Stand-in for the office document engine's com.wxiwei.office.macro.OpenFileFinishListener (an Android
// office viewer engine, not served for this host): told when a document has been opened.
package com.wxiwei.office.macro;

public interface OpenFileFinishListener {
    void openFileFinish();
}
