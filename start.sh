#!/usr/bin/env bash
# Builds the program, starts the workflow server stand-in (stubs/) on loopback port 80, runs
# Common.MainClass in its working folder bin/ and shows the screen.ini it wrote there.
set -e
cd "$(dirname "$0")"
mvn -q -B compile
java stubs/WorkflowServerStandIn.java stubs/data &
standin=$!
trap 'kill $standin' EXIT
for i in $(seq 100); do
  (exec 3<>/dev/tcp/localhost/80) 2>/dev/null && break
  sleep 0.2
done
(cd bin && java -cp ../target/classes Common.MainClass)
cat bin/screen.ini
