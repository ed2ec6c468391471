/*
 * Stream_Utils.update_Stream_Url hands the link it built to updated_Stream_Url_Ready.
 */
package com.drasanix.brazil.interface_mgr;

public interface Callback_Manager {
    void setupApp();

    void updated_Stream_Url_Ready(String new_Url);
}
