/*
 * Stand-in for the AwesomeValidation library's ValidationStyle: the one style AddGroupActivity
 * uses.
 */
package com.basgeekball.awesomevalidation;

/**
 * The library's enum also has other styles, such as BASIC and COLORATION.
 */
public enum ValidationStyle {
    UNDERLABEL
}
