/*
 * Gets a DBClient through DBClient.getDBServer and turns sample text into bytes with the default
 * charset; any exception is caught and its stack trace printed.
 */
import auc.database.DBClient;
import auc.database.server.DBServer;

// Test main class
public class test {
    public static void main(String[] args) {
        try {
            // Create db variable
            DBServer mydb=DBClient.getDBServer();
            // Create file to test transfer
            String exp_str="Data file to test transfer between platform and station,\n and then database insert";
            byte file[]=exp_str.getBytes();
        }
        catch(Exception err1) {
            err1.printStackTrace();
        }
    }
}
