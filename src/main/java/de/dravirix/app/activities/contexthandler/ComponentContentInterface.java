/*
 * Lets script code close the dialog its hosting activity shows.
 */
package de.dravirix.app.activities.contexthandler;

/** An activity that shows script components, and the dialog a running operation belongs to. */
public interface ComponentContentInterface {
    void dismissDialog();
}
