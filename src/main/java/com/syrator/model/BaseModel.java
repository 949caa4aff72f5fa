/*
 * Kept base model carrying an error string that stays empty until setErr assigns one.
 */
package com.syrator.model;

import androidx.annotation.Keep;

@Keep
public class BaseModel {
    public final String getErr() {
        return err;
    }

    public final void setErr(String err) {
        this.err = err;
    }

    public String err = "";

}
