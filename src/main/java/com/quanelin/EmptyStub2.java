/*
 * Package-private class that declares no members.
 */
package com.quanelin;

class EmptyStub2 {
}
