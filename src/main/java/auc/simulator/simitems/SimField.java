/*
 * Wraps a tree of Field objects so the view can drill into subfields and back. mField is the root,
 * mDisplayedField is the field being drawn (null means the root) and mSelectedField is the one
 * picked by a click. A click reaches selectSubItem through setSelected(true, point),
 * displaySelected drills into the pick and up returns to the parent. paint shifts the CoordManager
 * to the displayed field's corner and then hands the drawing to FieldDrawingArea, which must be
 * set first.
 */
package auc.simulator.simitems;

import auc.field.Field;
import auc.field.JPDPolygon;
import auc.simulator.FieldDrawingArea;
import auc.simulator.relatcoord.CoordManageable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

public class SimField extends SimItemAdapter {
    private Field mField;
    private Field mDisplayedField; // changes with the drilling to subfields
    private Field mSelectedField; // changes with mouse selection of subfield
    private FieldDrawingArea mFieldDrawingArea;
    
	public SimField(CoordManageable coordManageable, Field field) {
		super(coordManageable, field.getName(), field.getBounds());
		mField = field;
	}
	
	public void setFieldDrawingArea(FieldDrawingArea fieldDrawingArea) {
		mFieldDrawingArea = fieldDrawingArea;
	}

	public void setField(Field field) {
		mField = field;
		// the drilled-into and selected fields belonged to the old tree
		mDisplayedField = mSelectedField = null;
	}
	
	public Field getField() {
		return mField;
	}
	
	public Field getDisplayedField() {
		if (mDisplayedField != null)
			return mDisplayedField;
		else
			return mField;
	}
	
	public void paint(Graphics graph) {
		// Painting cartographic information
		Field field = getDisplayedField();
        // set current drawing origin to 
        // field left upper corner.
        coordShift();
        // draw field
        mFieldDrawingArea.paintField(field, graph);
        // paint selection outline 
		if (isSelected())
			paintSelection(graph);		
	}
	
    /**
     * The shift stays on the manager after painting, so later conversions, including click hit
     * tests, are measured from this corner.
     */
    private void coordShift() {
        Rectangle bounds = getDisplayedField().getBounds();
        getCoordManager().setShift(new Point(bounds.x, bounds.y));
    }
	
	public void paintSelection(Graphics graph) {
		// The outline is clipped to the drawing rectangle, and the clip is cleared afterwards.
		graph.setClip(mFieldDrawingArea.getDrawingRectangle());
		Graphics2D g2d = (Graphics2D) graph;
		JPDPolygon structureBoundary;
		structureBoundary = mSelectedField.getBoundaryReference1();
		g2d.setPaint(Color.yellow);
		g2d.draw(getCoordManager().updatePolygonCoords(structureBoundary.getPolygon()));
		graph.setClip(null);
	}
	
	/**
	 * Stepping back - from subfields to the fields
	 *
	 */
	public void up() {
		// The field being left becomes the selection, so it is outlined inside its parent. When
		// the root is displayed, no parent is found and the display stays on the root.
		mSelectedField = getDisplayedField();
		mDisplayedField = selectParentField(getDisplayedField(), mField);
	}
	
	/**
	 * Depth-first search for the field whose direct subfields include displayedField, compared by
	 * identity; returns null if none.
	 */
	private Field selectParentField(Field displayedField, Field field) {
		Vector subFields = field.getSubFields();
		if (subFields != null) {
			for(int i = 0; i < subFields.size(); i++) {
				if ((Field)subFields.elementAt(i) == displayedField)
					return field;
				else {
					Field selectedField = selectParentField(displayedField, (Field)subFields.elementAt(i));
					if (selectedField != null)
						return selectedField;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	   /**
     * Selects a subfield containing select click point. 
     */

    public void selectSubItem() {
    		// search for a subfield containing click point
    		mSelectedField = getSelectedField(getDisplayedField());
    		if (mSelectedField == null) {
    			// if no subfield found, indicate this
    			setSelected(false);
    		}
    }
    
    
    /*
     * A subfield containing select click point is searched 
     */
    private Field getSelectedField(Field field) {
    	Vector subFields = null;
    	
        if (field != null)
		    subFields = field.getSubFields();
		
		if (subFields != null){
			for(int i = 0; i < subFields.size(); i++) {
			    Field selectedField = getSelectedField((Field)subFields.elementAt(i));
			    if (selectedField != null)
			    	return selectedField;
			}			
		}
		Polygon fieldBoundary = getCoordManager().updatePolygonCoords(field.getBoundaryReference1().getPolygon());
		if (fieldBoundary.contains(mSelectionPoint))
			return field;
		else
			return null;
    }

    /**
     * Makes the selected subfield the currently displayed field 
     */

    public void displaySelected() {
    	// With nothing selected this sets null, which shows the root again.
    	mDisplayedField = mSelectedField;
    }
    
}
