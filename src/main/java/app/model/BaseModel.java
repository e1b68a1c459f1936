/*
 * Empty class that adds no fields or methods.
 */
package app.model;

public class BaseModel {
}
