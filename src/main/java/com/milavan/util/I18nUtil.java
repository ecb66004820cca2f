/*
 * Looks up a localized string in a ResourceBundle, returning def when the bundle name or key is
 * null, the key is empty, or the bundle or key cannot be found.
 */
package com.milavan.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class I18nUtil {
    public static String getString(String resource, Locale locale, String resourceKey, String def) {
        if(null == resource || null == resourceKey || resourceKey.length()<=0) {
            return def;
        }
        try {
            ResourceBundle r = ResourceBundle.getBundle(resource, locale);
            if(null != r) {
                String resourceValue = r.getString(resourceKey);
                // A found value that is empty is also replaced, so a key mapped to "" yields def.
                return (null == resourceValue || resourceValue.length()<=0) ? def : resourceValue; 
            }
        } catch(MissingResourceException mre) {
            // So does a bundle or key that is not there.
        }
        return def;
    }
}
