/*
 * Builds a route over every non-null point of the observation array in two phases. A first walk
 * starts at the first point of row 0 and steps between up, right, down and left neighbours using
 * CheckPoint, CheckNeighborI and CheckNeighborJ. It nulls each cell it leaves in M and stores it
 * in R from the last slot backwards, until a move lands in column 0 or no direction is open. A
 * second pass reads the cells left in M, rows from index 0 onward, alternating left-to-right and
 * right-to-left, and fills R from the front. The non-null entries of R, in index order, become
 * the Route.
 */
package auc.algo;

import auc.field.Job;
import auc.geom.Vector2D;

/**
 *経路計画する
 *　　グリッド上の全ポイントを巡る経路を作る
 */

public class GridPlanner implements RouteAlgorithm {

	protected CostEvaluator evaluator = null;
	/**
	 * Count of non-null cells in M, refreshed by GetVisitPointNumber.
	 */
	protected int visitPointNumber;//訪問ポイント数
	protected Vector2D[][] M;//訪問ポイント配列
	/**
	 * Phase one writes downward from the last slot and phase two upward from 0; slots neither
	 * reaches stay null.
	 */
	protected Vector2D[] R= null;//経路
	
    public GridPlanner(){
    	 
    }
    
	/**コスト評価を設定*/
	public void setCostEvaluator(CostEvaluator eval){
		// planRoute replaces this with a new GridEvaluator on every call.
		evaluator = eval;
	}
	
	/**ポイント数を取得*/
	int GetVisitPointNumber(){
	    // Recounts from zero on each call, so the result reflects M as it is at that moment.
	    visitPointNumber =0;
	    for (int i=0; i< M.length; i++){
	    	for (int j=0; j<M[i].length;j++){
	    	if (M[i][j]!=null) 
	    		  visitPointNumber++;
	        }
	    }   
	  return (visitPointNumber);
	}
	
	/** 経路を計画する
	 */
	public auc.field.Route planRoute(Job job) {
		  evaluator = new GridEvaluator(job.getObservations().getGrid2D());
		 //get the map divided into points
		 M = job.getObservations().getArray();
		 //get visit point number
	     
		 int i=0;
		 int j=0;
		 
	     // m is the next free slot from the back of R, which gets one slot per non-null point; the
	     // scan below needs row 0 to hold a non-null cell.
	     int m = GetVisitPointNumber () - 1, k=0;
		  //create an array with one entry per visit point
	     R = new Vector2D[m+1];
		
	     //search from the first row going right;
         int next_dir = 3;//direction search
         //skip to the first point of the first row
         
	     while (M[i][j] == null){
	    	++j;
	     }
	     
	        //Continue finding unvisited cells around the current one
	        //If no unvisited new cell exists start from the next one
		    do {
		    	//count of directions already checked
		    	k=0;
		    	// Tries up to four quarter directions starting at next_dir. At (0,0) facing right
		    	// (3) with M[0][1] present, M[0][0] goes to R[m] and the walk moves to (0,1).
		    	while (k<4){
		    	   if (CheckPoint(i,j,next_dir)) {
		    		   R[m] = new Vector2D(M[i][j]);
		    		   --m;
		    		   
		    		   int tmp_i = i; 
		    		   int tmp_j = j;
		    		   i=CheckNeighborI(tmp_i, tmp_j,next_dir);
		    		   j=CheckNeighborJ(tmp_i, tmp_j,next_dir);
		    		   
		    		   // Nulling the cell just left stops CheckPoint from offering it again, so
		    		   // the walk never steps back onto it.
		    		   M [tmp_i][tmp_j] = null;
		    		   break;
		    	   }
		    	   else
		    	   {
		    	   next_dir=NextDirQuad(next_dir);
		    	   k++; 
		    	   }
		    	}//repeat until four directions have been checked
		    	 // Turning back a quarter, e.g. right (3) to up (1), makes the next search try the
		    	 // direction anticlockwise of the last move first.
		    	 next_dir=RevDirQuad(next_dir);//turn back one direction before the next search
		    	
		    } while (j>0 && k<4);
		    

		    //the remaining rows are traversed back and forth
		    int row = 0;
		    // j now indexes rows, starting at 0 for the cells of row 0 that the walk left, such as
		    // the cell where it stopped, which phase one did not write.
		    j = 0;
		    k = 0;
		    do{
		    	if (j<M.length){
		    		for (k=0; k<M[j].length; k++){
			    		if (M[j][k]!=null){
			    			R[row] = new Vector2D(M[j][k]);
			    			
			    			++row;
			    		}
			    		}
		    	 	  ++j;
			    	 //move one line down
			    }
		    	if (j<M.length){
		    		// k was left at the length of the row just read, so after a 5-wide row this
		    		// pass scans columns 4 down to 0 of the next row.
		    		--k;
			    	 while (k>=0){
			    		 if (M[j][k]!=null){
			    			R[row] = new Vector2D(M[j][k]);
			    			
			    			++row; 
			    		}
			    		 --k;	 
			    		 }
			    	 ++j;
			    	 //move the next line
			    }
		    }while (j<M.length);
		    
		     
	      PrintRoute();
	      
	      auc.field.Route route = new auc.field.Route();
		  // Null slots of R are skipped, so unfilled positions leave no gaps in the route.
		  for (int n=0;n<R.length;n++ ){
			  if (R[n] != null) 
			      route.addPoint(R[n]);
		  }
	      route.getCost(job.getField(), evaluator);
		  return route;
	}
	
	/**
	 * Codes: 0 is the cell itself, 1 up (row i-1), then clockwise to 8 up-left. The result is true
	 * only for a target inside the array and non-null; any other code prints a message and gives
	 * false.
	 */
	boolean CheckPoint (int i, int j, int dir)
	   { boolean check;
	     switch (dir)
	     {
	        case 0: 
                check =(M[i][j]!=null);
                break;
           case 1: //up
            if (i>0)
            {
              check =(M[i-1][j]!= null);
            }
            else//no neighbour in this direction
            	check =false;
             break;
           case 2://up right
              if ((i>0)&&(j<M[i].length-1))
              {//connect to the up-right neighbor
                 check =(M[i-1][j+1]!= null);
              }
              else//no neighbour in this direction
              	 check =false;
           break;
           case 3: //right
                 if (j<M[i].length-1)
                  {//connect to the right neighbor
                     check =(M[i][j+1]!= null);
                  }
                  else//no neighbour in this direction
                  	 check =false;
              break;
           case 4: //down right
                 if ((i<M.length-1) && (j<M[i+1].length-1))
                  {//connect to the down right neighbor
                     check =(M[i+1][j+1]!= null);
                  }
                  else//no neighbour in this direction
                  	 check =false;
                 break;
           case 5: //down  
                  if (i<M.length-1)
                  {//connect to the down neighbor
                     check =(M[i+1][j]!= null);
                  }
                  else//no neighbour in this direction
                  	 check =false;
                 break;
           case 6: //down left;
               if ((i<M.length-1) && j>0)
                {//connect to the down left neighbor
                   check =(M[i+1][j-1]!= null);
                }
                else//no neighbour in this direction
                	 check =false;
               break;
           case 7: //left
                if (j>0)
                 {//connect to the left neighbor
                    check =(M[i][j-1]!= null);
                 }
                 else//no neighbour in this direction
                 {
                	 check =false;
                 }   
                break;
            case 8: //left up;
                 if ((i>0) && (j>0))
                  {//connect to the up left neighbor
                     check =(M[i-1][j-1]!= null);
                  }
                  else//no neighbour in this direction
                     check =false;
                 break;
           default:
               System.out.println("Please specify the entery correctly!");
               check =false;       
        }
     return(check);
     }
	
	/**
	 * Row reached from (i,j) by the same codes as CheckPoint, with no bounds check; an unknown
	 * code prints a message and gives 0.
	 */
	int CheckNeighborI (int i, int j, int nextDir)
    { int CNI;
    switch (nextDir)
    {
    case 0:  //current
       CNI=i;
       break;
     case 1: //up 
       	CNI=i-1;
           break;
    case 2: //right up;
        	CNI=i-1;
        break;
   case 3: //right
   	CNI=i;
     break;
   case 4: //right down
 	  CNI=i+1;
      break;
  case 5: //down
	  CNI=i+1;
    break;
  case 6: //left down
	  CNI=i+1;
    break;
  case 7: //left
	  CNI=i; 
    break; 
    case 8: //left up;
      CNI=i-1;
     break;
     default:
         System.out.println("Please specify the entery correctly!");
         CNI=0;          
      }
       return(CNI);
    }

	/**
	 * Column counterpart of CheckNeighborI: codes 2 to 4 add one, 6 to 8 subtract one, and 0, 1
	 * and 5 keep j.
	 */
	int CheckNeighborJ (int i, int j, int nextDir)
      { int CNJ;
      switch (nextDir)
      {
      case 0:  //current position
         CNJ=j;
         break;
         //north neighbour
       case 1:
    	   CNJ=j;
           break;
        case 2: //North-east neighbour;
        	CNJ=j+1;
          break;
     case 3: //east
    	 CNJ=j+1;
       break;
     case 4: //south-east neighbour
   	  CNJ=j+1;
        break;
    case 5: 
    	 CNJ=j;//south neighbour
      break;
    case 6:  //south-west
    	CNJ=j-1;
    	break;
    case 7: //west
    	CNJ=j-1; 
      break; 
    case 8: //north-west;
    	CNJ=j-1;
      break;
      default:
           System.out.println("Please specify the entery correctly!");
           CNJ=0;          
        }
         return(CNJ);
      } 
	 /**
	  * Prints each non-null entry of R with its slot index.
	  */
	 void PrintRoute ()
	    {
		    for (int m = 0; m<R.length; m++)//generate indices
		    {
		    	if (R[m] != null) 
		    		System.out.println("p"+m+" - "+R[m]);
		    }
	   }
	 
	 /**
	  * Clockwise quarter turn over the four main codes, 1 to 3 to 5 to 7 and back to 1; other
	  * input prints a warning and returns 0.
	  */
	 int NextDirQuad (int dir){     
	     int next;
	       switch (dir){
	       case 1://N(1) =1 is the up direction
	    	   next=3;break; //next is E=3
	       case 3://E
	    	   next=5; break;//next is S=5
	       case 5://S
	    	   next=7;break;//next is W=7
	       case 7://W
	    	   next=1;break;//next is N=1
	       default:
	    	   System.out.println("Wrong direction!");
	    	   next=0;break;
	     }
	   return(next);
	   } 
	 /**
	  * Inverse of NextDirQuad, e.g. 3 gives 1 and 1 gives 7.
	  */
	 int RevDirQuad (int dir)
	    {int next;  
	      switch (dir)//the previous main direction of dir
	      {
	        case 1: next=7; break; 
	        case 3: next=1; break; 
	        case 5: next=3; break; 
	        case 7: next=5; break;
	        default: //Warning
	        	 System.out.println("Wrong diraction!");
	        	 next=0;
	             break;
	      }
	      return(next);  
	    }
	   /**
	    * Cycles through 1 to 7 only, with 7 wrapping to 1; 8 and all other values give 0.
	    */
	   int NextDir (int dir)
	      {   int next;
	      switch (dir)
	      {
	        case 1: case 2: case 3: case 4: case 5: case 6:
	          next=dir+1; break;
	        case 7:
	          next=1; break;
	        default: //Warning
	        	System.out.println("Wrong diraction!");
	        	next=0; break;
	            
	      }
	      return(next);

	   }
	   /**
	    * Inverse of NextDir, with 1 wrapping to 7; 8 is rejected as well.
	    */
	   int RevDir (int dir)
	      { int next;
	      switch (dir)
	      {
	        case 2: case 3: case 4: case 5: case 6: case 7:
	          next=dir-1; break;
	        case 1:
	          next=7; break;
	        default: //Warning 
	        	System.out.println("Wrong diraction!");
	        	next=0; break;
	      }
	      return(next);
	   }
}
