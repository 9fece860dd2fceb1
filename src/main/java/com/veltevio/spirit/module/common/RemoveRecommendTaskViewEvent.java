/*
 * A marker event with no fields; only its type carries meaning to whoever receives it.
 */
package com.veltevio.spirit.module.common;

public class RemoveRecommendTaskViewEvent {
}
