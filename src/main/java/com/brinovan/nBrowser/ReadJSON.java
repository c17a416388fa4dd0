/*
 * Loads the bundled asset rawdata.json and fills the static category tables of HeaderContent from
 * its "categories" array. getData passes the string from readFromFile straight into readJson,
 * which parses it. readJson swaps in new HeaderContent collections, then adds one entry per
 * category keyed by its header_name, so HeaderContent should be read only after getData returns.
 * Failures are not thrown: they leave the tables stale, empty or partly filled.
 */
package com.brinovan.nBrowser;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadJSON {

    private Context context;

    public ReadJSON(Context context) {
        this.context = context;
    }

    public void getData() {
        readJson(readFromFile());
    }

    private String readFromFile() {
        String ret = "";
        try {
            InputStream inputStream = context.getAssets().open("rawdata.json");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                // Lines are joined without their terminators, which keeps the JSON parseable when
                // its line breaks fall between tokens.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        // A missing or unreadable asset returns an empty string, which makes the JSONObject
        // constructor in readJson throw.
        return ret;
    }

    public void readJson(String readString) {

        try {
            JSONObject jsonObject = new JSONObject(readString);

            JSONArray jsonArray = jsonObject.getJSONArray("categories");

            // The size is set before the loop, so a parse error partway through leaves it larger
            // than the number of entries added.
            HeaderContent.headerDataSize = jsonArray.length(); // get the length

            HeaderContent.headerName = new ArrayList<String>();
            HeaderContent.iconMap = new HashMap<String, String>();
            HeaderContent.headerEnName = new HashMap<String, String>();
            HeaderContent.innerMap = new HashMap<String, ArrayList<InnerContent>>();
            HeaderContent.innerlength = new HashMap<String, Integer>();


            for (int i = 0; i < HeaderContent.headerDataSize; i++) {
                JSONObject tempjsonObject = jsonArray.getJSONObject(i);
                String headername = tempjsonObject.getString("header_name");
                // A repeated header_name is listed twice, while each map keeps only the later
                // category's values.
                HeaderContent.headerName.add(headername);
                HeaderContent.iconMap.put(headername,tempjsonObject.getString("header_image"));
                HeaderContent.headerEnName.put(headername,tempjsonObject.getString("h_e_name"));
                JSONArray innerjsonArray = tempjsonObject.getJSONArray("inner_content");
                int innerlength = innerjsonArray.length();
                HeaderContent.innerlength.put(headername,innerlength);
                ArrayList<InnerContent> innerArrayList = new ArrayList<InnerContent>();
                for(int k=0; k<innerlength; k++){
                    JSONObject innerJSonObject = innerjsonArray.getJSONObject(k);
                    String url = innerJSonObject.getString("url");
                    String thumb = innerJSonObject.getString("thumb");
                    String name = innerJSonObject.getString("name");
                    innerArrayList.add(new InnerContent(name,url,thumb));
                }
                HeaderContent.innerMap.put(headername,innerArrayList);

            }


        } catch (JSONException e) {
            // The exception is only printed, so whatever the loop had added stays in
            // HeaderContent.
            e.printStackTrace();
        }

    }
}
