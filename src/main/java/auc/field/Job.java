/*
 * Groups a field with its observations grid, crop grid and route. The Reader constructor parses
 * observations against the field and always attaches a sample crop; createSample builds the field
 * first because both grids keep a reference to it and read its boundary.
 */
package auc.field;

import java.io.Reader;

/**
 * Job represents a particular Job
 *
 */
public class Job extends FarmDatabaseObject
{  
    private Field field;
    private Observations obs;
    private Crop crop;

    private Route route;
    
    public Job()
    {
    	
    }

    public Job(Field field, Reader reader)
    {
        this.field = field;
        setObservations(new Observations( field, reader ));
        setCrop(Crop.createSample(field));
    }

    public Field getField()
    {
        return field;
    }

    public Observations getObservations()
    {
        return obs;
    }

    public Crop getCrop()
    {
        return crop;
    }
    
    public Route getRoute()
    {
    	return route;
    }
    
    public void setField (Field f)
    {
    	field = f;
    }
    public void setObservations (Observations o)
    {
    	obs = o;
    }
    public void setCrop (Crop c)
    {
    	crop = c;
    }
    public void setRoute(Route r)
    {
    	route = r;
    }

    /**
     * Create a dummy job (use at your own risk)
     */
    public static Job createSample()
    {
        Job job = new Job();
        job.setField( Field.createSample() );
        job.setObservations(Observations.createSample( job.getField()));
        job.setCrop(Crop.createSample( job.getField()));
        return job;
    }

}
