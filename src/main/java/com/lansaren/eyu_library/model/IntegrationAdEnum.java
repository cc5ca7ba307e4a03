/*
 * Lists the ad integration choices, with NONE as the no-integration value.
 */
package com.lansaren.eyu_library.model;

public enum IntegrationAdEnum {
    NONE,
    TOPON,
    TT_AD, //穿山甲
    MAX,//applovin
}
