// Plain stand-in for Facebook's graph response (holds nothing).
package com.facebook;

public class GraphResponse {
}
