package com.valritor.sweets3;

abstract class ResourcePath {

    public static String resolve(String path) {

        /*
         * Resolves a path to a resource.
         *
         */

        int p;

        p = path.indexOf(":/", 0);

        if (p != -1 && path.indexOf("/", 0) == p + 1) {
            return path;
        } else if (path.startsWith("./") || path.startsWith("/")) {
            return path;
        }

        return "monkey://data/" + path;


    }

}
