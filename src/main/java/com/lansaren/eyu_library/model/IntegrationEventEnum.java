/*
 * Lists the event integration choices, with NONE as the no-integration value.
 */
package com.lansaren.eyu_library.model;

public enum IntegrationEventEnum {
    NONE,
    SHU_SHU,
    FIREBASE
}
