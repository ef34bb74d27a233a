/*
 * Every field is a string, so the flags are tested as text against "1", not as numbers.
 */
package com.velvora.model;

import java.io.Serializable;

/**
 * What the server says of a newer version: has_update and is_force are "1" or "0", content is
 * HTML, url is the path of the package on the cet host and version its version name.
 */
@SuppressWarnings("serial")
public class UpdateDetail implements Serializable {
    public String has_update;
    public String content;
    public String is_force;
    public String url;
    public String version;
}
