// Stand-in for SmartLocation (io.nlopez.smartlocation:library).
package io.nlopez.smartlocation.location.config;

/**
 * Only MEDIUM is defined here, while the library's LocationAccuracy has further levels.
 */
public enum LocationAccuracy {
    MEDIUM
}
