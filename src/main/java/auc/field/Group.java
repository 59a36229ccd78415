/*
 * Empty type used by Field for its group and underGroup references.
 */
package auc.field;

public class Group 
{
}
