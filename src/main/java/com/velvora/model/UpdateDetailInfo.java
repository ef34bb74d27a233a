/*
 * Wraps the single UpdateDetail under the key update.
 */
package com.velvora.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UpdateDetailInfo implements Serializable {
    public UpdateDetail update;
}
