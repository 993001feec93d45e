/*
 * Fixed set of eight passenger categories used to tag per-passenger fare lines.
 */
package com.cyneto.service.models.seaBusSearch;

public enum SBusPassengerType {

	STUDENT, HANDICAPPED, SENIOR, DRIVER, VETERAN, CHILD, ADULT, PRESS;

}
