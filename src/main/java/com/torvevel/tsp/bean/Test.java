/*
 * Serializable holder of three String values with a getter and a setter each, and no logic.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

public class Test implements Serializable {
    private String aPhoto;

    private String aUrl;

    private String lId;


    /**
     * Accessor names keep the field's lowercase first letter after get or set, so code that calls
     * them must use these exact names.
     */
    public String getaPhoto() {
        return aPhoto;
    }

    public void setaPhoto(String aPhoto) {
        this.aPhoto = aPhoto;
    }

    public String getaUrl() {
        return aUrl;
    }

    public void setaUrl(String aUrl) {
        this.aUrl = aUrl;
    }

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }
}
