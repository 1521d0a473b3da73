// Stand-in for the JSON library of the app's maker: a JSON array as a list.
package com.alibaba.fastjson;

import java.util.ArrayList;

/**
 * Only list methods here, unlike fastjson's JSONArray with its typed getters.
 */
public class JSONArray extends ArrayList<Object> {
}
